/*
 * Runs each backend call on the given dispatcher inside runCatching, so exceptions become failed
 * Results instead of propagating. A successful search also records its article ids.
 */
package search

import app.network.api.NetworkApi
import com.dallania.module.network.model.PopularQueriesResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the search backend; a failed request gives a failed Result. The ids of the last results
 * are kept for the article pager.
 */
class SearchRepositoryImpl(
    private val searchService: SearchApi = NetworkApi.getSearchService(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SearchRepository {

    /**
     * Replaced only after a search succeeds, so a failed search keeps the previous ids.
     */
    private var lastIds: List<String> = emptyList()

    override fun recentSearches(): List<String> = lastIds

    override suspend fun fetchPopularQueries(brand: String): Result<PopularQueriesResponse?> =
        withContext(dispatcher) { runCatching { searchService.getPopularQueries(brand) } }

    override suspend fun search(query: String, sortBy: SortBy): Result<SearchBundle?> =
        withContext(dispatcher) {
            runCatching {
                val response = searchService.search(query, sortBy.value)
                val articles = response.articleList.orEmpty()
                // Articles without an id are dropped from the id list but kept in the bundle; for
                // example, three articles with one null id give two ids.
                lastIds = articles.mapNotNull { it.id }
                SearchBundle(articles, response.regions.orEmpty(), response.trackingInfo)
            }
        }
}
