/*
 * Retrofit interface with two suspend GET calls. sort takes a SortBy value string such as
 * relevance or date, and brand selects whose popular queries come back.
 */
package search

import com.dallania.module.network.model.PopularQueriesResponse
import com.dallania.module.network.model.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The search backend: articles and regions for a query in the given order, and a brand's popular
 * queries.
 */
interface SearchApi {
    @GET("search")
    suspend fun search(@Query("query") query: String, @Query("sort") sort: String): SearchResponse

    @GET("search/popular")
    suspend fun getPopularQueries(@Query("brand") brand: String): PopularQueriesResponse
}
