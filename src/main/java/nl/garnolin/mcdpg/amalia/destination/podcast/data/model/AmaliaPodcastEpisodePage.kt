/*
 * Pairs a podcast episode's page content with a flag for whether it is bookmarked.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.model

public data class AmaliaPodcastEpisodePage(
    val data: AmaliaPodcastPageData,
    val isBookmarked: Boolean,
)
