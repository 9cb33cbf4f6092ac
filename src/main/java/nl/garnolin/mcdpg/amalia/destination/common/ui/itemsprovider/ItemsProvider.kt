/*
 * Declares an index-based item source with nullable lookups, a coarse loading State, paging load
 * states, and refresh and retry actions.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.itemsprovider

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

interface ItemsProvider<T> {
    val itemCount: Int
    val state: State
    val loadState: CombinedLoadStates
    operator fun get(index: Int): T?
    fun peek(index: Int): T?
    fun refresh()
    fun retry()

    /** Loading state of the items, similar to [LoadState]. */
    sealed interface State {
        object Idle : State
        object LoadingInitial : State
        object LoadingMore : State
        data class ErrorInitial(val e: Throwable) : State
        data class ErrorMore(val e: Throwable) : State
        object AtEnd : State
    }
}
