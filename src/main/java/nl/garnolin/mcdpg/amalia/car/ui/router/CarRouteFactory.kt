package nl.garnolin.mcdpg.amalia.car.ui.router

/**
 * Car route factory, class responsibility is to create route strings for [CarRouter].
 * The wildcards in the path will be replaced with the provided argument.
 * At this moment all routes only have one argument.
 */
class CarRouteFactory {

    companion object {
        private const val WILDCARD = "*"
    }

    /**
     * Only the first wildcard is replaced, so a path with more than one wildcard keeps the rest
     * literal.
     */
    private fun String.replaceFirstWildcard(replacement: String): String {
        return replaceFirst(
            oldValue = WILDCARD,
            newValue = replacement
        )
    }

    /**
     * For example, station "abc" gives "/radio/abc", which matches PATH_PLAY_RADIO and is read
     * back as the last path segment.
     */
    fun createPlayRadioStation(stationStream: String): String {
        return CarRouter.PATH_PLAY_RADIO.replaceFirstWildcard(stationStream)
    }

    fun createPodcastDetailRoute(podcastId: String): String {
        return CarRouter.PATH_PODCAST_DETAIL.replaceFirstWildcard(podcastId)
    }

    fun createPlayEpisodeRoute(episodeId: String): String {
        return CarRouter.PATH_PLAY_EPISODE.replaceFirstWildcard(episodeId)
    }
}
