/*
 * Opens the podcast destination straight on one show's detail page, in the dark theme, for use
 * from a video screen.
 */
package app.main

import androidx.compose.runtime.Composable
import kotlinx.coroutines.flow.emptyFlow
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.MCDPGPodcastDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationNavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
fun showPodcastDestinationFromVideo(showId: String, onBack: () -> Unit) {
    // The route is built from a list holding just the Detail entry for showId, with no home entry
    // in it.
    val route = MCDPGPodcastDestinationRoute(
        listOf(MCDPGPodcastDestinationNavigationDestination.Detail(id = showId))
    )
    MCDPGPodcastDestination(
        reselect = emptyFlow(),
        route = route,
        onFinish = onBack,
        type = MCDPGPodcastDestinationThemeType.Dark
    )
}
