/*
 * Pages tiles for a loadable list. Key 0 serves the content already embedded in the component, and
 * every later key fetches a slice from the API through the component's load-more path. Both routes
 * converge on mapPage, which maps tiles, drops those the mapper rejects and decides the next key.
 * Paging stops on a page with no mapped tiles or when no load-more path exists. API failures
 * surface as error results.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkTileMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkTileComponent
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkLoadableListResponse
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response.KijkTileResponse
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkLoadableListSource(
    private val api: KijkDestinationApi,
    private val component: KijkLoadableListResponse,
    private val tileMapper: KijkTileMapper,
    private val pageConfig: AmaliaKijkPageConfig
) : PagingSource<Int, AmaliaKijkTileComponent>() {

    /**
     * Fixed stride for offsets and request size, independent of the pager's load size: key 1 asks
     * for offset 15 and key 2 for offset 30, whatever count the embedded list held.
     */
    private val pageSize = 15
    /**
     * Null means the list cannot load more, so key 0 gets no next key and any later key yields an
     * empty page.
     */
    private val nextPath = component.loadMorePath

    private fun getInitialItems(pageKey: Int): LoadResult.Page<Int, AmaliaKijkTileComponent> {
        // initial page comes from the already loaded component
        return mapInitialItems(pageKey, component)
    }

    private suspend fun getNextItems(pageKey: Int): LoadResult<Int, AmaliaKijkTileComponent> {
        // paginated results from api
        nextPath?.let {
            val pageOffset = pageKey * pageSize
            return when (val result = api.getNextPage(it, pageOffset, pageSize, pageConfig)) {
                is AmaliaResult.Success -> mapNextItems(pageKey, result.value)
                is AmaliaResult.Failure -> mapErrorResult(result.e)
            }
        }
        // Reached only without a load-more path: an empty page whose next key is null, which ends
        // paging.
        return mapNextItems(pageKey, listOf())
    }

    private fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, AmaliaKijkTileComponent> = LoadResult.Error(exception)

    private fun mapInitialItems(pageKey: Int, component: KijkLoadableListResponse): LoadResult.Page<Int, AmaliaKijkTileComponent> =
        mapPage(component.content, pageKey)

    private fun mapNextItems(pageKey: Int, items: List<KijkTileResponse>): LoadResult.Page<Int, AmaliaKijkTileComponent> =
        mapPage(items, pageKey)

    private fun mapPage(items: List<KijkTileResponse>, pageKey: Int): LoadResult.Page<Int, AmaliaKijkTileComponent> {
        // Emptiness is checked after mapNotNull, so a page whose tiles all map to null also ends
        // paging even if the server returned items.
        return items.mapNotNull { tileMapper.map(it) }.run {
            LoadResult.Page(
                data = this,
                prevKey = null,
                // stop paging when the page is empty or there is no next path
                nextKey = if (isNotEmpty() && nextPath != null) pageKey + 1 else null
            )
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AmaliaKijkTileComponent> {
        // A null key marks the first load and is treated as key 0.
        val pageKey = params.key ?: 0
        return when (pageKey) {
            0 -> getInitialItems(pageKey) // first batch from ui
            else -> getNextItems(pageKey) // paged results from api
        }
    }

    override fun getRefreshKey(state: PagingState<Int, AmaliaKijkTileComponent>): Int? {
        // With no anchor position the result is null, and the refresh then loads with a null key,
        // which load turns into 0.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Steps back from the next key (or forward from the previous key) to the anchor page
            // itself; a refresh landing on 0 serves the embedded content again.
            anchorPage?.nextKey?.let { nextKey ->
                nextKey - 1
            } ?: anchorPage?.prevKey?.let { prevKey ->
                prevKey + 1
            }
        }
    }
}
