package nl.garnolin.mcdpg.amalia.destination.podcast.ui

/**
 * Enum that describes all the available and implemented features and options for the podcast
 * destination UI module.
 */
public enum class MCDPGDestinationPodcastUiFeature {
    /**
     * A feature is enabled only when the feature provider's set contains it. The default provider
     * returns an empty set, so both features start off.
     */
    Bookmark,
    Favourites
}

/**
 * Provides the set of enabled podcast destination UI features.
 */
public typealias MCDPGPodcastFeatureProvider = () -> Set<MCDPGDestinationPodcastUiFeature>
