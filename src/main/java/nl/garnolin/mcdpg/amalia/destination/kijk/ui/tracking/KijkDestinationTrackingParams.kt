/*
 * Calling init registers a lambda as the default video destination params supplier, and that
 * lambda builds a new params object with a fixed amaliaVersion string each time it runs.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.video.DefaultVideoDestinationParams
import nl.garnolin.mcdpg.amalia.analytics.destination.video.DefaultVideoDestinationProvider

internal class KijkDestinationTrackingParams {
    fun init() {
        DefaultVideoDestinationProvider.setDefaultParams {
            DefaultVideoDestinationParams(
                amaliaVersion = "2025.12.0",
            )
        }
    }
}
