/*
 * Wraps the parser's answer so callers branch on two cases: Podcasts, whose route() gives the
 * route to open, or Unknown, which carries nothing.
 */
package deeplink

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * What a deeplink of the podcasts world opens: a route of the podcast destination, or nothing it
 * knows.
 */
sealed class DeeplinkResult {
    class Podcasts(private val route: MCDPGPodcastDestinationRoute) : DeeplinkResult() {
        fun route(): MCDPGPodcastDestinationRoute = route
    }

    object Unknown : DeeplinkResult()
}
