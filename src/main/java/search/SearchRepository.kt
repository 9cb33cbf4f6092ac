/*
 * Both suspend fetches wrap their answers in Result, while recentSearches is a plain synchronous
 * read.
 */
package search

import com.dallania.module.network.model.PopularQueriesResponse

/** Searches articles and regions, and gives the popular queries. */
interface SearchRepository {
    /** The article ids of the last search's results, in their order. */
    fun recentSearches(): List<String>

    suspend fun fetchPopularQueries(brand: String): Result<PopularQueriesResponse?>

    /**
     * The bundle may be null inside a successful Result.
     */
    suspend fun search(query: String, sortBy: SortBy): Result<SearchBundle?>
}
