/*
 * Loads one playlist page through the use case as soon as the view model is created, and exposes
 * it as a state flow that starts at Loading and becomes Content on success. Failures go to a
 * separate Compose error property and to reporting, not into the flow. Refresh and retry both run
 * the same load again; refresh also marks any shown content as refreshing.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.playlist

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkPlaylistPageViewModel(private val playlistId: String,
                                         private val scrollId: String?,
                                         private val pageConfig: AmaliaKijkPageConfig,
                                         private val playlistUseCase: AmaliaKijkPlaylistPageUseCase,
                                         private val reporting: AmaliaKijkDestinationReporting,
) : ViewModel() {
    /**
     * While false, each successful load passes the constructor's scrollId into Content; once true,
     * loads pass null instead.
     */
    private var scrollNotified = false

    /**
     * Holds the latest load failure apart from state, so an error can appear while Content from an
     * earlier load stays shown; onRetry and onErrorConsumed clear it.
     */
    var error by mutableStateOf<Throwable?>(null)
        private set

    private val mutableState = MutableStateFlow<KijkPlaylistPageState>(KijkPlaylistPageState.Loading)
    val state: StateFlow<KijkPlaylistPageState> = mutableState

    init {
        loadPlaylist()
    }

    /**
     * Each call starts a new coroutine in viewModelScope, which is cancelled when the view model
     * is cleared, and routes the result to onSuccess or onFailure.
     */
    private fun loadPlaylist() {
        viewModelScope.launch {
            when (val result = playlistUseCase(playlistId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
        }
    }

    private fun onFailure(throwable: Throwable) {
        error = throwable
        reporting.handleException(throwable)
        // Only ends a refresh when content is showing; a failure during the first load leaves the
        // state at Loading, with error set.
        mutableState.updateContent { copy(isRefreshing = false) }
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        // Replaces the whole state with new Content, whatever it held before, so isRefreshing
        // takes Content's default rather than the value onRefresh set.
        mutableState.update {
            KijkPlaylistPageState.Content(
                scrollId = if (scrollNotified) null else scrollId,
                pageData = pageData,
                pageConfig = pageConfig
            )
        }
    }

    // Only applies the block when the current state already holds content
    private fun MutableStateFlow<KijkPlaylistPageState>.updateContent(block: KijkPlaylistPageState.Content.() -> KijkPlaylistPageState.Content) {
        val state = state.value
        if (state is KijkPlaylistPageState.Content) {
            update { state.block() }
        }
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Compares by equality, so consuming an older error does not clear a newer one that has
        // replaced it since.
        if (error == throwable) error = null
    }

    fun onRefresh() {
        // The refresh flag is set only when content is showing; during Loading the reload still
        // runs.
        mutableState.updateContent { copy(isRefreshing = true) }
        loadPlaylist()
    }

    fun onRetry() {
        // Clears the error before reloading so the error property is empty while the new load
        // runs.
        error = null
        loadPlaylist()
    }
}
