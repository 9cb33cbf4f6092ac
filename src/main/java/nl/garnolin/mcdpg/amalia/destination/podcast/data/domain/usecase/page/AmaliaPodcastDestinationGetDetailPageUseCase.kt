package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.flatMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Given a series ID this implementation returns a paged flow of type [AmaliaPodcastDestinationDetailPageSection].
 */
class AmaliaPodcastDestinationGetDetailPageUseCase internal constructor(
    private val pagingSourceFactory: PodcastDetailPagePagingSource.Factory,
    private val createBookmarksFlow: PodcastDestinationCreateBookmarksFlowUsecase,
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    internal val detailPageMapper: DetailPageMapper,
    internal val detailEpisodeMapper: DetailEpisodeMapper,
) {
    /**
     * Creates a flat flow of a list of all in progress items
     * @return flow
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> = flow {
        // A failed lookup is treated as no items in progress, so the page still loads without
        // progress markers instead of failing as a whole.
        val historyItems = when (val result = getInProgressItems()) {
            is AmaliaResult.Success -> result.value
            is AmaliaResult.Failure -> emptyList()
        }

        // The flow emits exactly once and then completes; combine keeps reusing this single list,
        // so progress made while the page is open is not reflected.
        emit(filterPodcasts.filterInProgress(historyItems))
    }

    /**
     * Creates a flow of paged [Component]s of type [PageComponent] and [TileComponent].
     * With the given seriesId the flow items are paged through the [PodcastDetailPagePagingSource].
     * @param podcastPageId The seriesId of the podcast series.
     * @param scope The coroutine scope.
     * @return flow
     */
    private fun createPagedItemsFlow(
        podcastPageId: String,
        scope: CoroutineScope,
    ): Flow<PagingData<Component>> {
        // Each page request asks the paging source for up to 15 components; the factory lambda
        // builds a fresh source whenever the pager invalidates.
        return Pager(
            config = PagingConfig(pageSize = 15),
            pagingSourceFactory = { pagingSourceFactory.createPagingSource(podcastPageId) },
        ).flow
            .cachedIn(scope)
    }

    /**
     * Returns a flow of paged data, mapped to a type of [AmaliaPodcastDestinationDetailPageSection].
     *
     * A [PageComponent] is mapped to its detail page items and a [TileComponent] to a single
     * [AmaliaPodcastDestinationDetailPageSection.Episode]. Any other component type is logged and skipped.
     *
     * @param podcastSeriesId The series id. The series id is necessary for bookmarking.
     * @param isBookmarkingEnabled True if bookmarking is enabled in the config file.
     * @param scope The coroutine scope in which the paged data is cached.
     * @return flow res
     */
    operator fun invoke(
        podcastSeriesId: String,
        isBookmarkingEnabled: Boolean,
        scope: CoroutineScope,
    ): Flow<PagingData<AmaliaPodcastDestinationDetailPageSection>> {
        // Combine waits until all three flows have emitted before producing anything, then re-maps
        // the current paging data whenever bookmarks change, without reloading pages.
        return combine(
            createPagedItemsFlow(podcastSeriesId, scope),
            createBookmarksFlow(isBookmarkingEnabled),
            createAllInProgressFlow(),
        ) { pagingData: PagingData<Component>, bookmarkItems: List<MCDPGPodcastBookmark>, inProgressItems: List<HistoryItemInProgress> ->
            pagingData
                .flatMap { data ->
                    when (data) {
                        is PageComponent -> {
                            // One page component can expand into several sections, which is why
                            // flatMap is used rather than map.
                            detailPageMapper.mapToDetailPageItems(
                                podcastSeriesId,
                                data,
                                bookmarkItems,
                                inProgressItems,
                            )
                        }

                        is TileComponent -> {
                            // Bookmark and progress state is resolved per episode from the full
                            // lists passed in.
                            val detailEpisode = detailEpisodeMapper.mapToDetailEpisode(
                                data,
                                bookmarkItems,
                                inProgressItems,
                            )
                            listOf(
                                AmaliaPodcastDestinationDetailPageSection.Episode(
                                    detailEpisode,
                                ),
                            )
                        }

                        else -> {
                            // Unknown component types produce no sections, so an unexpected server
                            // response cannot break the list.
                            log("Unexpected component type: ${data.componentName}")
                            emptyList()
                        }
                    }
                }
        }
    }
}
