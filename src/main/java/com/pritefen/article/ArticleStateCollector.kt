/*
 * Mirrors each read-later state onto the fragment and shows a snackbar only when the state reports
 * a change.
 */
package com.pritefen.article

import kotlinx.coroutines.flow.FlowCollector
import readlater.ReadLaterState
import app.snackbar.SnackbarMessageType

/**
 * Collects read-later state changes, keeps the fragment's stored flag in sync and shows result snackbars.
 */
internal class ArticleStateCollector(
    private val fragment: ArticleDetailNativeFragment,
) : FlowCollector<ReadLaterState> {
    override suspend fun emit(value: ReadLaterState) = handleUiState(value)

    private suspend fun handleUiState(state: ReadLaterState) {
        // Runs before the snackbar checks, so the stored flag updates even for unchanged states.
        fragment.setReadLaterStored(state.isStored)
        if (state.isChanged && state.isAdded) {
            fragment.showSnackbar(SnackbarMessageType.BookmarkResult.ListenLaterAdded)
        } else if (state.isChanged && !state.isAdded && !state.isStored) {
            fragment.showSnackbar(SnackbarMessageType.BookmarkResult.ListenLaterRemoved)
        }
    }
}
