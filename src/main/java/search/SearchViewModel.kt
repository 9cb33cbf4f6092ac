/*
 * Drives the search screen by keeping a SearchState in a MutableStateFlow and replacing it with
 * copies as repository calls finish. A search first marks the state launched and loading, then
 * hands the repository result to a success or failure helper. Popular queries load separately into
 * topSearchResults. Observers read the flow through getState, and getContextData turns the latest
 * tracking info into string values.
 */
package search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.Analytics2
import app.context.ContextDataProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.error.ErrorMapper

internal class SearchViewModel(
    private val repository: SearchRepository
) : ViewModel(), ContextDataProvider {

    private val state = MutableStateFlow(SearchState())

    /**
     * Each value is converted with toString, nulls stay null, and a missing map gives an empty
     * one; for example a tracking value of 2 under "page" is returned as "2".
     */
    override fun getContextData(): Map<String, String?> =
        state.value.trackingInfo?.mapValues { it.value?.toString() } ?: emptyMap()

    fun getRecentSearches() = repository.recentSearches()

    fun getState(): StateFlow<SearchState> = state

    /**
     * This only sets isAnalyticsConsumed; the next search result, success or failure, sets it back
     * to false.
     */
    fun showNoResults() {
        state.update { current ->
            current.copy(isAnalyticsConsumed = true)
        }
    }

    fun loadPopularQueries() {
        viewModelScope.launch {
            val result = repository.fetchPopularQueries("pzc")
            // Failures leave the state unchanged
            result.onSuccess { response ->
                val popularQueries = response?.popularQueries
                    ?: emptyList()
                state.update { current -> current.copy(topSearchResults = popularQueries) }
            }
        }
    }

    /**
     * Tracking for a suggested query runs right away, before the coroutine starts, so it fires
     * even when the query is empty.
     */
    fun search(query: String, isFromSuggestedQuerySelect: Boolean, sortBy: SortBy) {
        if (isFromSuggestedQuerySelect) {
            trackSearch(query)
        }
        viewModelScope.launch {
            // An empty query clears launched, loading and the query without calling the
            // repository, and it keeps the previous searchContent.
            if (query.isEmpty()) {
                state.update { current ->
                    current.copy(launched = false, loading = false, searchQuery = "")
                }
                return@launch
            }
            state.update { current ->
                current.copy(
                    launched = true,
                    loading = true,
                    searchQuery = query
                )
            }
            val result = repository.search(query, sortBy)
            if (result.isSuccess) {
                applySearchSuccess(result)
            } else if (result.isFailure) {
                applySearchFailure(result)
            }
        }
    }

    /**
     * On failure the previous searchContent is kept, while regions are emptied and the query and
     * tracking info are cleared.
     */
    private fun applySearchFailure(result: Result<SearchBundle?>) {
        val exception = result.exceptionOrNull()
        state.update { current ->
            current.copy(
                loading = false,
                isError = true,
                error = exception?.let { ErrorMapper.toErrorType(it) },
                regions = emptyList(),
                isAnalyticsConsumed = false,
                searchQuery = null,
                trackingInfo = null
            )
        }
    }

    private fun applySearchSuccess(result: Result<SearchBundle?>) {
        val bundle = result.getOrNull()
        // A success that carries a null bundle changes nothing, so launched and loading keep the
        // true values that search set.
        bundle?.let {
            state.update { current ->
                current.copy(
                    searchContent = bundle.list,
                    loading = false,
                    isError = false,
                    error = null,
                    regions = bundle.regions,
                    isAnalyticsConsumed = false,
                    trackingInfo = it.trackingInfo
                )
            }
        }
    }

    private fun trackSearch(query: String) {
        Analytics2.track(
            mapOf(
                "type" to "popular_queries",
                "text" to query
            )
        )
    }

}
