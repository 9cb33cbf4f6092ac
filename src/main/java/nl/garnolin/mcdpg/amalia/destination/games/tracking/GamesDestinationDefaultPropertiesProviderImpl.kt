/*
 * Builds the default properties attached to games destination analytics, taking the tablet flag
 * from the hardware's tablet-size check and a fixed version string, and creating a new object on
 * every call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultProperties
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

internal class GamesDestinationDefaultPropertiesProviderImpl(
    private val hardwareInfo: HardwareInfo
) : GamesDestinationDefaultPropertiesProvider {

    override fun provide(): GamesDestinationDefaultProperties =
        GamesDestinationDefaultProperties(
            isTablet = hardwareInfo.isTabletSize,
            amaliaVersion = "2025.12.0"
        )
}
