/*
 * Retrofit endpoint that fetches the article teasers for stored read-later ids in one GET request.
 */
package readlater

import com.zenvafen.core.model.data.ArticleItem
import retrofit2.http.GET
import retrofit2.http.Query

interface ReadLaterApi {
    /**
     * The teasers of the given articles; ids is one comma-separated string.
     */
    @GET("read-later")
    suspend fun getReadLaterTeasers(@Query("ids") ids: String): List<ArticleItem>
}
