package nl.garnolin.mcdpg.amalia.podcast.ui

/**
 * Optional podcast UI features a host can enable through the module's feature provider.
 */
public enum class MCDPGPodcastUiFeature {
    /**
     * Represents the feature to bookmark an episode.
     */
    Bookmark,
}
