/*
 * Holds one immutable snapshot of the search screen; every field has a default, so SearchState()
 * describes a screen where no search has run and nothing has loaded.
 */
package search

import com.dallania.module.network.model.Region
import com.zenvafen.core.model.data.ArticleItem
import ui.error.AppError

internal data class SearchState(
    val searchContent: List<ArticleItem>? = null,
    val launched: Boolean = false,
    val loading: Boolean = false,
    val isError: Boolean = false,
    val error: AppError? = null,
    val regions: List<Region>? = null,
    val isAnalyticsConsumed: Boolean = false,
    val searchQuery: String? = null,
    val topSearchResults: List<String>? = null,
    val trackingInfo: Map<String, Any?>? = null,
)
