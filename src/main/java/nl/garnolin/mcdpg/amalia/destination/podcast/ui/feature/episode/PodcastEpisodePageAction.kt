/*
 * Actions that the episode page can raise; ToggleBookmark carries the current bookmark state,
 * which onToggleBookmark flips.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareRequest

sealed interface PodcastEpisodePageAction {
    data object Refresh : PodcastEpisodePageAction
    data object PlayEpisode : PodcastEpisodePageAction
    data object NavigateUp : PodcastEpisodePageAction
    data class OpenPodcastSeries(val seriesId: String) : PodcastEpisodePageAction
    data class OpenUrl(val url: String) : PodcastEpisodePageAction
    data class Share(val request: ShareRequest) : PodcastEpisodePageAction
    data class ToggleBookmark(val isBookmarked: Boolean) : PodcastEpisodePageAction
}
