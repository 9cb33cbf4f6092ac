/*
 * Builds the podcast home page as a flow of sections by combining five sources: bookmarks,
 * continue-listening items enriched with fresh episode data, in-progress history, favourite
 * series, and the home layout from the API. Each time any source emits, the layout's top-level
 * components are mapped to sections through the section mapper, using the latest value of every
 * other source. The history and favourites sources turn failures into empty lists so the page can
 * still render. Inside the combine lambda, the only Failure passed on is the one returned by the
 * home API call.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import java.util.concurrent.CancellationException

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

import nl.garnolin.mcdpg.amalia.destination.common.data.model.AudioBundleComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data.ContinueListeningItem
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.home.AmaliaPodcastDestinationHomePageSection
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastHomeSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetContinueListeningMediaUseCase
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetInProgressMediaUseCase
import nl.garnolin.mcdpg.amalia.media.favourites.model.Favourite
import nl.garnolin.mcdpg.amalia.media.favourites.model.FavouriteType
import nl.garnolin.mcdpg.amalia.media.favourites.usecase.GetFavouritesUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

/**
 * Holds only its injected collaborators and no mutable state. Every invoke builds new cold flows,
 * so each collection fetches all data again.
 */
public class AmaliaPodcastDestinationGetHomePageUseCase internal constructor(
    private val getInProgressItems: GetInProgressMediaUseCase,
    private val getContinueListeningHistoryItems: GetContinueListeningMediaUseCase,
    private val getFavouritesUseCase: GetFavouritesUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val createBookmarksFlow: PodcastDestinationCreateBookmarksFlowUsecase,
    private val podcastDestinationApi: PodcastDestinationApi,
    private val podcastSectionMapper: PodcastHomeSectionMapper,
    private val podcastRepository: AmaliaPodcastRepository,
) {

    /**
     * Emits a single list and then completes. A failed history lookup becomes an empty list rather
     * than an error, and either way the list goes through filterInProgress before it is emitted.
     */
    private fun createAllInProgressFlow(): Flow<List<HistoryItemInProgress>> {
        return flow {
            val inProgress = when (val result = getInProgressItems()) {
                is AmaliaResult.Success -> result.value
                is AmaliaResult.Failure -> emptyList()
            }

            emit(filterPodcasts.filterInProgress(inProgress))
        }
    }

    /**
     * Emits a single list that pairs each in-progress history item with the episode fetched from
     * the repository by that item's id.
     */
    private fun createContinueListeningItemsFlow(): Flow<List<ContinueListeningItem>> {
        return flow {
            val historyItems = when (val result = getContinueListeningHistoryItems()) {
                is AmaliaResult.Success -> result.value
                is AmaliaResult.Failure -> emptyList()
            }
            val inProgress = filterPodcasts.filterInProgress(historyItems)

            // coroutineScope returns only after every async child has finished, running one lookup
            // per item at the same time. If any lookup throws, the remaining siblings are
            // cancelled and the exception leaves this flow.
            val parallelTasks = coroutineScope {
                inProgress.map {
                    async {
                        ContinueListeningItem(
                            historyItem = it,
                            freshData = podcastRepository.getPodcastEpisode(it.id).valueOrNull()
                        )
                    }
                }
            }

            // awaitAll keeps the order of the deferred list, so the results follow the order of
            // the filtered history.
            val inProgressItems = parallelTasks.awaitAll()
            emit(inProgressItems)
        }
    }

    /**
     * Unlike the other sources, this one can emit many times. Each new favourites list makes
     * combine rebuild the page until an empty list arrives.
     */
    private fun createFavouritesFlow(): Flow<List<Favourite>> {
        return flow {
            runCatching {
                getFavouritesUseCase(FavouriteType.Series)
                    .collect {
                        emit(it)

                        // Stop collecting once there are no favourites left
                        if (it.isEmpty()) {
                            // Ends collection through the runCatching above, so the empty list is
                            // the last value this flow emits. Any other exception from the
                            // favourites source ends it with an empty list below, so the page
                            // still renders.
                            throw CancellationException()
                        }
                    }
            }.onFailure { if (it !is CancellationException) emit(emptyList()) }
        }
    }

    /**
     * Calls the API once and passes its result through unchanged, whether Success or Failure.
     */
    private fun createSectionsFlow(): Flow<AmaliaResult<Component>> {
        return flow {
            emit(podcastDestinationApi.getHome())
        }
    }

    /**
     * Collects tiles only at the depth section → carousel → tile, so tiles placed anywhere else
     * are ignored. distinctBy keeps the first tile for each assetId. For example, sections holding
     * carousels [x, y] and [y, z] give x, y, z.
     */
    private fun findTeaserItems(pageComponent: PageComponent): List<TileComponent> {
        return pageComponent.content
            .filterIsInstance<SectionComponent>()
            .flatMap { section ->
                section.content
                    .filterIsInstance<CarouselComponent>()
                    .flatMap { carousel ->
                        carousel.content.filterIsInstance<TileComponent>()
                    }
            }
            .distinctBy { it.assetId }
            .toList()
    }

    /**
     * Keeps album tiles in their existing order and returns at most count of them. If fewer albums
     * exist, fewer are returned.
     */
    private fun List<TileComponent>.takeAlbums(count: Int): List<TileComponent> {
        return filter { it.type == TileComponent.Type.Album }
            .take(count)
    }

    /**
     * isBookmarkingEnabled is used only to build the bookmarks source.
     */
    public operator fun invoke(
        isBookmarkingEnabled: Boolean,
    ): Flow<AmaliaResult<List<AmaliaPodcastDestinationHomePageSection>>> {
        // combine emits nothing until all five flows have emitted at least once. The sections flow
        // emits only once, so the layout stays fixed while bookmark or favourites updates cause
        // the page to be rebuilt.
        return combine(
            createBookmarksFlow(isBookmarkingEnabled),
            createContinueListeningItemsFlow(),
            createAllInProgressFlow(),
            createFavouritesFlow(),
            createSectionsFlow()
        ) { bookmarked, continueListening, inProgressItems, favourites, result ->
            when (result) {
                is AmaliaResult.Success -> {
                    // A successful response that is not a PageComponent produces an empty page
                    // rather than a failure.
                    val homePage = result.value as? PageComponent
                        ?: return@combine AmaliaResult.Success(emptyList())

                    // Computed once per rebuild from the whole page, so the favourites teasers can
                    // come from any section's carousels.
                    val teaserItems = findTeaserItems(homePage)

                    // The sections keep the order of the page content. mapNotNull drops every
                    // null, including unknown component types that reach the else branch.
                    val sections = homePage.content.mapNotNull { component ->
                        when (component) {
                            is BookmarksComponent -> podcastSectionMapper.toBookmarks(
                                component = component,
                                historyItems = inProgressItems,
                                bookmarkItems = bookmarked
                            )

                            is ContinueListeningComponent -> podcastSectionMapper.toContinueListening(
                                component = component,
                                bookmarkItems = bookmarked,
                                continueListeningItems = continueListening
                            )

                            is FavouritePodcastsComponent -> podcastSectionMapper.toFavourites(
                                component = component,
                                favouriteItems = favourites,
                                teaserItems = teaserItems.takeAlbums(MAX_TEASERS)
                            )

                            is AudioBundleComponent -> podcastSectionMapper.toAudioBundle(component)

                            is SectionComponent -> podcastSectionMapper.toSection(
                                component = component,
                                historyItems = inProgressItems,
                                bookmarkItems = bookmarked
                            )

                            else -> null
                        }
                    }

                    // A page where no component mapped still succeeds, with an empty list.
                    AmaliaResult.Success(sections)
                }

                is AmaliaResult.Failure -> result
            }
        }
    }

    companion object {

        /**
         * Caps how many album teasers are passed to the favourites section.
         */
        private const val MAX_TEASERS = 10
    }
}
