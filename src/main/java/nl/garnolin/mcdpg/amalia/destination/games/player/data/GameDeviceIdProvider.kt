/*
 * Reads the device id from AmaliaDeviceIdProvider once, on first access, and returns that cached
 * value afterwards.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

internal class GameDeviceIdProvider(private val deviceIdProvider: AmaliaDeviceIdProvider) {
    val deviceId: String by lazy { deviceIdProvider.deviceId }
}
