/*
 * Public Compose entry point for the podcast destination that forwards every argument to
 * PodcastDestinationRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.runtime.Composable

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
public fun MCDPGPodcastDestination(
    reselect: Flow<Unit>,
    route: MCDPGPodcastDestinationRoute,
    onFinish: () -> Unit,
    type: MCDPGPodcastDestinationThemeType? = null
) {
    // type is renamed to themeType here, and when callers omit it, null is passed on.
    PodcastDestinationRoot(themeType = type, reselect = reselect, route = route, onFinish = onFinish)
}
