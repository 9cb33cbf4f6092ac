package search

import ui.error.AppError

/**
 * Defaults describe the idle screen: nothing launched, loading or errored, and every list null
 * rather than empty.
 */
internal data class SearchState(
    val searchContent: List<InteractionCard>? = null,
    val launched: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val error: AppError? = null,
    val regions: List<Location>? = null,
    val isAnalyticsConsumed: Boolean = false,
    val searchQuery: String? = null,
    val topSearchResults: List<String>? = null,
    val trackingInfo: Map<String, Any?>? = null,
)
