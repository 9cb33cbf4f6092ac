/*
 * Holds no state; it only forwards the home screen's view event to the injected tracking reducer's
 * trackScreenInfo.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home

import androidx.lifecycle.ViewModel
import nl.garnolin.mcdpg.amalia.destination.games.tracking.home.GamesDestinationHomeInteractionTrackingReducer

internal class HomeViewModel(
    private val homeTrackingReducer: GamesDestinationHomeInteractionTrackingReducer,
) : ViewModel() {

    fun trackHomeViewed() {
        homeTrackingReducer.trackScreenInfo()
    }
}
