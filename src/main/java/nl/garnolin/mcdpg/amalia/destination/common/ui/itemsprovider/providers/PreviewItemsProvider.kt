/*
 * Serves a fixed list as an ItemsProvider for previews: nothing loads, state is always Idle, and
 * every load state is NotLoading without end of pagination.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.providers

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates

import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider.ItemsProvider.State

class PreviewItemsProvider<T : Any>(private val list: List<T>) : ItemsProvider<T> {
    override val itemCount: Int = list.size

    /**
     * Indexes the list directly, so an index outside 0 until size throws; peek inherits this
     * through get.
     */
    override fun get(index: Int): T = list[index]

    override fun peek(index: Int): T? = get(index)

    override fun retry() {
        // Empty Preview
    }

    override fun refresh() {
        // Empty Preview
    }

    override val state: State
        get() = State.Idle

    override val loadState: CombinedLoadStates
        get() = CombinedLoadStates(
            LoadState.NotLoading(false),
            LoadState.NotLoading(false),
            LoadState.NotLoading(false),
            LoadStates(
                refresh = LoadState.NotLoading(false),
                prepend = LoadState.NotLoading(false),
                append = LoadState.NotLoading(false),
            ),
            null,
        )
}
