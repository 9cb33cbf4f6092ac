/*
 * Models the kinds of section in a podcast destination detail page: a hero header, episode entries
 * and share info.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode

/**
 * Sealed, so a when over sections can be exhaustive without an else branch.
 */
sealed interface AmaliaPodcastDestinationDetailPageSection {
    /**
     * trailerEpisodeId and contentCount are optional.
     */
    data class Hero(
        val seriesId: String,
        val title: String,
        val trailerEpisodeId: String?,
        val description: String,
        val imageUrl: String,
        val callToActionText: String,
        val contentCount: Int?
    ) : AmaliaPodcastDestinationDetailPageSection

    data class Episode(
        val episodeData: AmaliaPodcastDestinationEpisode
    ) : AmaliaPodcastDestinationDetailPageSection

    data class ShareInfo(val title: String, val url: String
    ) : AmaliaPodcastDestinationDetailPageSection

}
