/*
 * Loads a podcast's detail page as paged data by supplying the hooks of the base
 * AmaliaDestinationPagingSource. The first page comes from getPodcastEpisodes as one Component,
 * and later pages come from getMoreEpisodes as lists of TileComponent that are passed through
 * unchanged. HTTP client errors are turned into a not-found exception for this podcast. Factory
 * shares one API instance across sources and fixes the page size at 15.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data

import androidx.paging.PagingSource.LoadResult
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.pagination.AmaliaDestinationPagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.network.responsecode.AmaliaHttpResponseCode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * [AmaliaDestinationPagingSource] that loads the episodes of a podcast through [PodcastDestinationApi].
 */
public class PodcastDetailPagePagingSource internal constructor(
    private val podcastId: String,
    private val podcastDestinationApi: PodcastDestinationApi,
    pageSize: Int
) : AmaliaDestinationPagingSource<Component>(
    id = podcastId,
    pageSize = pageSize
) {
    /**
     * The id and page size arrive as parameters here, not from the fields. The initial response is
     * a single Component, not a list.
     */
    override suspend fun getInitialItems(
        id: String,
        pageSize: Int
    ): AmaliaResult<Component> = podcastDestinationApi.getPodcastEpisodes(
        id = id,
        pageSize = pageSize
    )

    /**
     * The offset and page size are forwarded unchanged, and a failed call stays inside the
     * returned AmaliaResult.
     */
    override suspend fun getNextItems(
        id: String,
        itemsOffset: Int,
        pageSize: Int
    ): AmaliaResult<List<TileComponent>> = podcastDestinationApi.getMoreEpisodes(
        id = id,
        itemsOffset = itemsOffset,
        pageSize = pageSize
    )

    /**
     * Wraps the one initial component in a one-element list so it fits the page's item list.
     */
    override fun mapInitialPageComponent(component: Component): List<Component> = listOf(component)

    /**
     * Next-page tiles need no mapping, so the same list is returned.
     */
    override fun mapNextPageItems(items: List<TileComponent>): List<TileComponent> = items

    override fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, Component> {
        // An HTTP error whose code isClientError accepts, such as a 404, becomes a not-found
        // exception carrying podcastId. Server HTTP errors and every other exception are passed
        // through as they are.
        val finalException = when (exception) {
            is AmaliaNetworkException.HttpError -> {
                if (AmaliaHttpResponseCode.Class.isClientError(exception.errorCode)) {
                    AmaliaPodcastDestinationDetailPageNotFoundException(podcastId)
                } else {
                    exception
                }
            }

            else -> exception
        }

        // The error result keeps the page key type as Int, matching the key type of the paging
        // source.
        return LoadResult.Error(throwable = finalException)
    }

    /**
     * Factory for [PodcastDetailPagePagingSource].
     * */
    public class Factory internal constructor(
        private val podcastDestinationApi: PodcastDestinationApi
    ) {
        /**
         * Creates a new instance of the [PodcastDetailPagePagingSource].
         *
         * @param podcastId The ID of the podcast show to be paginate.
         * @return A new [PodcastDetailPagePagingSource] instance.
         */
        public fun createPagingSource(
            podcastId: String
        ): PodcastDetailPagePagingSource = PodcastDetailPagePagingSource(
            podcastId = podcastId,
            podcastDestinationApi = podcastDestinationApi,
            pageSize = 15
        )
    }
}
