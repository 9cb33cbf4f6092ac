/*
 * Builds the ordered section list for a podcast detail page from one PageComponent: an optional
 * Hero from the featured components, one Episode per tile in the first section's first loadable
 * list, then an optional ShareInfo. Each private helper returns null when its source is absent,
 * and absent parts are left out, so the result can be empty.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.Episode
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.Hero
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection.ShareInfo
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark

/**
 * Detail Page Mapper for [AmaliaPodcastDestinationDetailPageSection]
 */
internal class DetailPageMapper(
    private val episodeMapper: DetailEpisodeMapper,
    private val highlightMapper: DetailHighlightMapper,
) {
    /**
     * Returns the first element of type T, or null for an empty list or no match; reified lets
     * filterIsInstance test T at runtime.
     */
    private inline fun <reified T> List<Component>.firstOfInstanceOrNull() = filterIsInstance<T>().firstOrNull()

    private fun mapEpisodes(
        pageComponent: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>,
    ): List<Episode>? {
        // Only the first SectionComponent and its first LoadableListComponent are searched.
        // Non-tile items are dropped, and a null content anywhere in the chain yields null.
        val mapped = pageComponent.content
            .firstOfInstanceOrNull<SectionComponent>()
            ?.content?.firstOfInstanceOrNull<LoadableListComponent>()
            ?.content?.filterIsInstance<TileComponent>()
            ?.map { episodeTile ->
                episodeMapper.mapToDetailEpisode(
                    episodeTile,
                    bookmarkItems = bookmarkItems,
                    inProgressItems = inProgressItems,
                )
            }
        // Each mapped episode is wrapped in its own Episode section, in tile order.
        return mapped?.map { Episode(it) }
    }

    private fun mapHighlights(pageComponent: PageComponent, podcastSeriesId: String): Hero? {
        // Only the first HeroComponent is used, and a null featured list gives no hero.
        val heroComponent = pageComponent.featured?.firstOfInstanceOrNull<HeroComponent>()
        return heroComponent?.let { highlightMapper.mapToDetailHero(podcastSeriesId, it) }
    }

    private fun mapShareInfo(pageComponent: PageComponent): ShareInfo? {
        return pageComponent.shareInfo?.let { ShareInfo(title = it.title, url = it.url) }
    }

    fun mapToDetailPageItems(
        podcastSeriesId: String,
        pageComponent: PageComponent,
        bookmarkItems: List<MCDPGPodcastBookmark>,
        inProgressItems: List<HistoryItemInProgress>,
    ): List<AmaliaPodcastDestinationDetailPageSection> {
        // The order of additions fixes the section order; a page with three tiles but no hero or
        // share info yields exactly three Episode entries.
        return mutableListOf<AmaliaPodcastDestinationDetailPageSection>().apply {
            mapHighlights(pageComponent, podcastSeriesId)?.let(::add)
            mapEpisodes(
                pageComponent,
                bookmarkItems = bookmarkItems,
                inProgressItems = inProgressItems,
            )?.let(::addAll)
            mapShareInfo(pageComponent)?.let(::add)
        }
    }
}
