package nl.garnolin.mcdpg.amalia.destination.podcast.ui

/**
 * Interface to handle navigation events from the podcast destination UI module.
 */
public interface MCDPGPodcastDestinationNavigator {

    /**
     * Called when my list should be opened.
     */
    public fun openMyList()
}
