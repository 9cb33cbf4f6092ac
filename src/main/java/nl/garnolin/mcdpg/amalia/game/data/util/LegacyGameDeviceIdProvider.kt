package nl.garnolin.mcdpg.amalia.game.data.util

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider

/**
 * A wrapper around an [AmaliaGameDataModule.isLegacyGameDeviceIdEnabled] flag to retrieve a device ID based on
 * the enabled state.
 */
internal class LegacyGameDeviceIdProvider(
    private val module: AmaliaGameDataModule,
    private val androidDeviceSecureIdProvider: AmaliaAndroidDeviceSecureIdProvider,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * The legacy secure id when enabled, otherwise the shared device id; resolved once.
     *
     * @return The Game device id.
     */
    public val deviceId: String by lazy { legacyDeviceId ?: deviceIdProvider.deviceId }

    /**
     * Read on each access, but only the lazy deviceId uses it, so the flag is checked once per
     * provider instance; toggling it later has no effect on the cached id.
     */
    private val legacyDeviceId get() = if (module.isLegacyGameDeviceIdEnabled) {
        androidDeviceSecureIdProvider.secureId
    } else {
        null
    }
}
