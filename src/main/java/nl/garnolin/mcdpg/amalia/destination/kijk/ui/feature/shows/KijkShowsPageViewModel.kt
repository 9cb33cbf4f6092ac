/*
 * Loads the all-shows page through the use case on viewModelScope and exposes it as a StateFlow
 * that starts at Loading. A success replaces the whole state with fresh Content. A failure is
 * reported and kept in the Compose-observable error while the state keeps what it held, so a
 * failed first load stays Loading and a failed refresh keeps the old content on screen. Refresh
 * marks the current content as refreshing before it reloads, and retry clears the error first.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.shows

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
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkShowsPageUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Holds the all-shows page state; loading starts as soon as the instance is created.
 */
internal class KijkShowsPageViewModel(
    private val pageConfig: AmaliaKijkPageConfig,
    private val showsPageUseCase: AmaliaKijkShowsPageUseCase,
    private val reporting: AmaliaKijkDestinationReporting,
) : ViewModel() {

    private val mutableState = MutableStateFlow<KijkShowsPageState>(KijkShowsPageState.Loading)
    val state: StateFlow<KijkShowsPageState> = mutableState

    var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadShows()
    }

    private fun loadShows() {
        viewModelScope.launch {
            when (val result = showsPageUseCase(pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Stops a refresh spinner after success or failure alike.
            updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        // Builds Content anew, so isRefreshing falls back to its default of false.
        mutableState.update { KijkShowsPageState.Content(pageData = pageData, pageConfig = pageConfig) }
    }

    private fun updateContent(block: (KijkShowsPageState.Content) -> KijkShowsPageState) {
        // Only Content carries the refresh flag, so while the state is Loading the block never
        // runs and nothing changes.
        val content = mutableState.value as? KijkShowsPageState.Content
        if (content != null) {
            mutableState.update { block(content) }
        }
    }

    fun onErrorConsumed(throwable: Throwable) {
        // Compares with equals, so only the error the UI handled is cleared; a newer failure
        // stored in the meantime stays.
        if (error == throwable) error = null
    }

    fun onRefresh() {
        updateContent { it.copy(isRefreshing = true) }
        loadShows()
    }

    fun onRetry() {
        error = null
        loadShows()
    }
}
