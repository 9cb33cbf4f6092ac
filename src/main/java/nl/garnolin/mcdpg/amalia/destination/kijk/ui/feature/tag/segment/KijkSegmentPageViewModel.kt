/*
 * Loads one segment page through the use case as soon as the view model is created and exposes it
 * as a state flow that starts at Loading and becomes Content on success. Failures are reported and
 * kept in a separate Compose-observable error value until the UI consumes it or retries. Refresh
 * flags existing content as refreshing and reloads, and retry clears the error and reloads.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.segment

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
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkSegmentPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.KijkTagPageState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkSegmentPageViewModel(
    private val segmentId: String,
    private val pageConfig: AmaliaKijkPageConfig,
    private val segmentPageUseCase: AmaliaKijkSegmentPageUseCase,
    private val reporting: AmaliaKijkDestinationReporting
) : ViewModel() {

    /**
     * Only a successful load replaces this state, so if the first load fails it stays Loading.
     */
    private val mutableState = MutableStateFlow<KijkTagPageState>(KijkTagPageState.Loading)
    public val state: StateFlow<KijkTagPageState>
        get() = mutableState

    /**
     * Compose state, so setting it recomposes readers; only this class can assign it.
     */
    public var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadSegment()
    }

    private fun loadSegment() {
        viewModelScope.launch {
            // Runs in viewModelScope, so a pending load is cancelled when the view model is
            // cleared.
            when (val result = segmentPageUseCase(segmentId, pageConfig)) {
                is AmaliaResult.Success -> onSuccess(result.value as AmaliaKijkPageData)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after both outcomes: on failure with earlier content, that content stays and
            // only the flag drops; while still Loading it does nothing.
            mutableState.updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        error = throwable
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        // Replaces the current state, so the first successful load from Loading shows Content too.
        mutableState.update { KijkTagPageState.Content(pageData) }
    }

    // Only applies the block while the current state is Content
    private fun MutableStateFlow<KijkTagPageState>.updateContent(block: (KijkTagPageState.Content) -> KijkTagPageState.Content) {
        (state.value as? KijkTagPageState.Content)
            ?.let { content ->
                update { block(content) }
            }
    }

    public fun onErrorConsumed(throwable: Throwable) {
        // Clears only if this throwable is still the current error, so a newer error set in the
        // meantime is not wiped.
        if (error == throwable) {
            error = null
        }
    }

    public fun onRefresh() {
        // Has no effect while Loading, so only existing content shows the refreshing flag.
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadSegment()
    }

    public fun onRetry() {
        // Hides the error before reloading; the page state itself is not reset to Loading.
        error = null
        loadSegment()
    }
}
