/*
 * Loads pages of mapped items for one id, keyed by a page index that starts at zero. Page zero
 * comes from a single component fetched by the subclass, and every later page comes from a tile
 * list fetched at an offset. Both paths turn a successful result into a page through the subclass
 * mappers and turn a failure into an error result. Paging only moves forward: every page has no
 * previous key, and an empty mapped page ends the sequence.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.pagination

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

public abstract class AmaliaDestinationPagingSource<T : Any>(
    private val id: String,
    private val pageSize: Int
) : PagingSource<Int, T>() {

    protected abstract suspend fun getInitialItems(
        id: String,
        pageSize: Int
    ): AmaliaResult<Component>

    protected abstract suspend fun getNextItems(
        id: String,
        itemsOffset: Int,
        pageSize: Int
    ): AmaliaResult<List<TileComponent>>

    protected abstract fun mapInitialPageComponent(component: Component): List<T>

    protected abstract fun mapNextPageItems(items: List<TileComponent>): List<T>

    private suspend fun getInitialItems(pageKey: Int): LoadResult<Int, T> {
        return when (val result = getInitialItems(id, pageSize)) {
            is AmaliaResult.Success -> mapInitialPageResult(pageKey, result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }
    }

    private suspend fun getNextItems(pageKey: Int): LoadResult<Int, T> {
        // The offset is the page index times the page size, so key 3 with a size of 20 asks for
        // items starting at 60.
        return when (val result = getNextItems(id, (pageKey * pageSize), pageSize)) {
            is AmaliaResult.Success -> mapNextPageResult(pageKey, result.value)
            is AmaliaResult.Failure -> mapErrorResult(result.e)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A missing key is treated as the first page, so it goes through the initial component
        // fetch.
        val pageKey = params.key ?: 0

        return when (pageKey) {
            0 -> getInitialItems(pageKey)
            else -> getNextItems(pageKey)
        }
    }

    private fun mapInitialPageResult(pageKey: Int, component: Component): LoadResult.Page<Int, T> {
        val items = mapInitialPageComponent(component)
        return LoadResult.Page(
            data = items,
            prevKey = null,
            nextKey = if (items.isEmpty()) {
                // An empty first page leaves no next key, so nothing more is loaded.
                null
            } else {
                // A non-empty first page always points to key 1.
                pageKey + 1
            }
        )
    }

    private fun mapNextPageResult(pageKey: Int, items: List<TileComponent>): LoadResult.Page<Int, T> {
        val data = mapNextPageItems(items)
        return LoadResult.Page(
            data = data,
            prevKey = null,
            nextKey = if (data.isNotEmpty()) {
                pageKey + 1
            } else {
                null
            }
        )
    }

    /**
     * Subclasses can override this to change how a failure becomes an error result.
     */
    protected open fun mapErrorResult(exception: Throwable): LoadResult.Error<Int, T> {
        return LoadResult.Error(exception)
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition)

        return when {
            // Both mappers set no previous key, so this usually falls to the last branch: an
            // anchored page whose next key is 4 refreshes at key 3.
            page != null && page.prevKey != null -> page.prevKey?.plus(1)
            page == null -> null
            else -> page.nextKey?.minus(1)
        }
    }
}
