/*
 * Models the episode page as exactly one of three states: loading, content ready, or error.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastHeroData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

public sealed interface PodcastEpisodePageState {
    public data object Loading : PodcastEpisodePageState

    /**
     * Holds the hero data, an optional share request that may be null, and the episode's bookmark
     * flag.
     */
    public data class Content(
        val hero: AmaliaPodcastHeroData,
        val shareRequest: ShareRequest?,
        val isBookmarked: Boolean,
    ) : PodcastEpisodePageState

    public data object Error : PodcastEpisodePageState
}
