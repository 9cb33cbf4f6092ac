/*
 * Turns a HeroComponent into the detail page's Hero section. Missing text fields become empty
 * strings and a missing content count becomes zero, while the trailer episode id stays null when
 * there is no trailer or contentId. The series id comes from the caller rather than from the
 * component.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection

/**
 * Detail Highlight Mapper for [AmaliaPodcastDestinationDetailPageSection.Hero]
 */
internal class DetailHighlightMapper {
    fun mapToDetailHero(
        podcastSeriesId: String,
        hero: HeroComponent,
    ): AmaliaPodcastDestinationDetailPageSection.Hero {
        val title = hero.title.orEmpty()
        // The trailer id is null only when showTrailer or its contentId is null; otherwise
        // contentId is converted with toString.
        val trailerContentId = hero.showTrailer?.contentId?.toString()
        val description = hero.description.orEmpty()
        // buildUrl runs only when posterImage exists, and orEmpty turns a missing image into an
        // empty URL.
        val posterImageUrl = hero.posterImage?.buildUrl().orEmpty()
        val callToAction = hero.callToActionText.orEmpty()
        val contentCount = hero.contentCount ?: 0

        return AmaliaPodcastDestinationDetailPageSection.Hero(
            seriesId = podcastSeriesId,
            title = title,
            trailerEpisodeId = trailerContentId,
            description = description,
            imageUrl = posterImageUrl,
            callToActionText = callToAction,
            contentCount = contentCount,
        )
    }
}
