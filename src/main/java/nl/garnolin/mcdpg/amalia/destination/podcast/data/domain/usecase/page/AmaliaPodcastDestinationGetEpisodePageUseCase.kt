package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastEpisodePage
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.podcast.bookmark.model.MCDPGPodcastBookmark
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Given an episode ID this implementation returns a flow of type [AmaliaPodcastEpisodePage].
 */
class AmaliaPodcastDestinationGetEpisodePageUseCase internal constructor(
    private val api: PodcastDestinationApi,
    private val mapper: PodcastPageMapper,
    private val bookmarksFlowUseCase: PodcastDestinationCreateBookmarksFlowUsecase,
) {
    /**
     * Fetch the podcast episode page as a flow
     */
    private fun createPageFlow(episodeId: String): Flow<AmaliaResult<Component>> = flow {
        // The request is made when the flow is collected, not when the use case is invoked, and it
        // emits one result.
        emit(api.getEpisodePage(episodeId))
    }

    /**
     * Maps the page component and adds the current bookmark status of the episode.
     *
     * @param bookmarkItems list of bookmark items
     * @return decorated [AmaliaPodcastEpisodePage]
     */
    private fun mapPage(
        episodeId: String,
        component: Component,
        bookmarkItems: List<MCDPGPodcastBookmark>,
    ): AmaliaPodcastEpisodePage {
        // The bookmark state is added separately because the mapped page data does not carry it.
        val data = mapper.map(component)
        // The episode counts as bookmarked when any bookmark's mcId matches the requested episode
        // id; an empty list gives false.
        val bookmark = bookmarkItems.any { bookmarked ->
            bookmarked.mcId == episodeId
        }
        return AmaliaPodcastEpisodePage(data, bookmark)
    }

    /**
     * Returns a flow of [AmaliaPodcastEpisodePage] based API call result.
     * Will provide a flow mapped from [AmaliaResult] to domain model [AmaliaPodcastEpisodePage]
     *
     * @param episodeId identifier for the episode page
     * @param isBookmarkingEnabled flag to assign the bookmark state
     * @return an [AmaliaResult] containing [AmaliaPodcastEpisodePage]
     */
    operator fun invoke(
        episodeId: String,
        isBookmarkingEnabled: Boolean,
    ): Flow<AmaliaResult<AmaliaPodcastEpisodePage>> =
        combine(
            createPageFlow(episodeId),
            bookmarksFlowUseCase(isBookmarkingEnabled),
        ) { pageEither, bookmarkItems ->
            when (pageEither) {
                is AmaliaResult.Success -> {
                    // Mapping runs again on every bookmark emission, so toggling a bookmark
                    // updates the page without fetching it again.
                    AmaliaResult.Success(mapPage(episodeId, pageEither.value, bookmarkItems))
                }

                is AmaliaResult.Failure -> pageEither
            }
        }
}
