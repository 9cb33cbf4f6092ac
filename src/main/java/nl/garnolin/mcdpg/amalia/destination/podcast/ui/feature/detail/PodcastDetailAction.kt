/*
 * Lists, as a sealed set, every user action on the podcast detail screen, each carrying only the
 * data its handling needs, such as an episode, an id or a page section.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection

/**
 * Because the interface is sealed, a `when` over it can be exhaustive, so a new action must be
 * handled wherever one is used.
 */
sealed interface PodcastDetailAction {
    data object Refresh : PodcastDetailAction
    data class PlayFirstEpisode(val ctaText: String) : PodcastDetailAction
    /**
     * Unlike PlayFirstEpisode, the trailer action also names the episode to play.
     */
    data class PlayTrailer(val ctaText: String, val episodeId: String) : PodcastDetailAction
    data class PlayEpisode(val id: String) : PodcastDetailAction
    data class ShowEpisodeDetails(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    data class ToggleBookmark(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    data class ShareEpisode(val episode: AmaliaPodcastDestinationEpisode) : PodcastDetailAction
    data class ShowHeroInfo(val hero: AmaliaPodcastDestinationDetailPageSection.Hero) : PodcastDetailAction
    data class ShareSerie(val shareInfo: AmaliaPodcastDestinationDetailPageSection.ShareInfo) : PodcastDetailAction
}
