/*
 * Loads a keyword page through the use case when created and again on refresh or retry. It exposes
 * the result as a StateFlow of KijkTagPageState and any load error as Compose-observable state. A
 * successful load replaces the state with Content. A failed load reports the throwable and stores
 * it in error, leaving the state as it was. After each load the refreshing flag is cleared, but
 * only when the state is Content.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.keyword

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
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.tag.KijkTagPageState
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class KijkKeywordPageViewModel(
    private val keywordId: String,
    private val pageConfig: AmaliaKijkPageConfig,
    private val keywordPageUseCase: AmaliaKijkKeywordPageUseCase,
    private val reporting: AmaliaKijkDestinationReporting,
) : ViewModel() {
    /**
     * Starts as Loading and stays Loading until the first successful load, since a failure never
     * touches this flow.
     */
    private val mutableState = MutableStateFlow<KijkTagPageState>(KijkTagPageState.Loading)
    public val state: StateFlow<KijkTagPageState>
        get() = mutableState

    public var error: Throwable? by mutableStateOf(null)
        private set

    init {
        loadKeyword()
    }

    private fun loadKeyword() {
        // Each call starts its own coroutine, which ends when the ViewModel is cleared.
        viewModelScope.launch {
            val result = keywordPageUseCase(keywordId, pageConfig)
            when (result) {
                is AmaliaResult.Success -> onSuccess(result.value)
                is AmaliaResult.Failure -> onFailure(result.e)
            }
            // Runs after either outcome, but does nothing while the state is still Loading, for
            // example after a failed first load.
            mutableState.updateContent { it.copy(isRefreshing = false) }
        }
    }

    private fun onFailure(throwable: Throwable) {
        reporting.handleException(throwable)
        // Compose snapshot state, so the error launcher recomposes when this changes.
        error = throwable
    }

    private fun onSuccess(pageData: AmaliaKijkPageData) {
        // Sets the state directly, so loaded data replaces an initial Loading state as well as
        // existing Content.
        mutableState.value = KijkTagPageState.Content(pageData)
    }

    // Applies the block only while the current state is Content.
    private fun MutableStateFlow<KijkTagPageState>.updateContent(
        block: (KijkTagPageState.Content) -> KijkTagPageState,
    ) {
        // Reads the ViewModel's state property, which is this same flow, so a refresh that starts
        // during Loading never sets isRefreshing.
        val contentState = state.value as? KijkTagPageState.Content ?: return
        // The block gets the snapshot read above rather than the value that update passes in.
        update { block(contentState) }
    }

    public fun onErrorConsumed(throwable: Throwable) {
        // Equality check, so consuming an older error cannot clear a newer one stored since.
        if (this.error == throwable) {
            this.error = null
        }
    }

    public fun onRefresh() {
        mutableState.updateContent { it.copy(isRefreshing = true) }
        loadKeyword()
    }

    public fun onRetry() {
        // Cleared before reloading, so the stale error is not shown again while the new load runs.
        error = null
        loadKeyword()
    }
}
