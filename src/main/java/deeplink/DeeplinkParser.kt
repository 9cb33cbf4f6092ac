/*
 * Turns a deeplink's path into a podcast destination route and ignores its scheme and host. The
 * first segment must be "podcasts", the second picks the screen and the third gives the id. Any
 * other shape yields Unknown, as does a series or episode link without an id.
 */
package deeplink

import android.net.Uri
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationNavigationDestination
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.navigation.MCDPGPodcastDestinationRoute

/**
 * Reads a podcasts deeplink (/podcasts, /podcasts/favoriteseries, /podcasts/serie/{id},
 * /podcasts/aflevering/{id}) into the podcast destination's route.
 */
class DeeplinkParser {

    fun parse(deeplink: String): DeeplinkResult {
        val segments = Uri.parse(deeplink).pathSegments
        if (segments.firstOrNull() != "podcasts") return DeeplinkResult.Unknown
        // Segments after the id are never read, so "/podcasts/serie/42/x" still opens series "42".
        val id = segments.getOrNull(2)
        val route = when (segments.getOrNull(1)) {
            null -> MCDPGPodcastDestinationRoute.getHome()
            "favoriteseries" -> MCDPGPodcastDestinationRoute.getHome(MCDPGPodcastDestinationNavigationDestination.Home.Section.FavoriteSeries)
            "serie" -> id?.let { MCDPGPodcastDestinationRoute.getSeries(it) }
            "aflevering" -> id?.let { MCDPGPodcastDestinationRoute.getEpisode(it) }
            else -> null
        }
        return route?.let { DeeplinkResult.Podcasts(it) } ?: DeeplinkResult.Unknown
    }
}
