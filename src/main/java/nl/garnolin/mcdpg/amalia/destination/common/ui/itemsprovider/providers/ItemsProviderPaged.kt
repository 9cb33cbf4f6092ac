/*
 * Adapts Paging's LazyPagingItems to ItemsProvider. Item access, retry and refresh pass straight
 * through, and the append and refresh load states fold into one State value.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider.State

class ItemsProviderPaged<T : Any>(
    private val pagingItems: LazyPagingItems<T>,
) : ItemsProvider<T> {
    /**
     * Read once at construction, so it keeps the count of that moment rather than following later
     * loads.
     */
    override val itemCount: Int = pagingItems.itemCount

    override fun get(index: Int): T? = pagingItems[index]

    /**
     * Unlike get, peek does not mark the index as accessed, so it starts no page load.
     */
    override fun peek(index: Int): T? = pagingItems.peek(index)

    override val state: State
        get() {
            val append = pagingItems.loadState.append
            val refresh = pagingItems.loadState.refresh
            // Earlier branches win: an ended append gives AtEnd even with a refresh error, and a
            // non-empty list with no error reports LoadingMore.
            return when {
                append.endOfPaginationReached -> State.AtEnd
                append is LoadState.Error -> State.ErrorMore(append.error)
                refresh is LoadState.Error -> State.ErrorInitial(refresh.error)
                refresh is LoadState.Loading && pagingItems.itemCount == 0 -> State.LoadingInitial
                pagingItems.itemCount > 0 -> State.LoadingMore
                else -> State.Idle
            }
        }

    override fun retry() = pagingItems.retry()

    override fun refresh() = pagingItems.refresh()

    override val loadState: CombinedLoadStates = pagingItems.loadState
}
