/*
 * Declares the Retrofit endpoints for registering push tags, reading the tags stored for a device
 * token and fetching push settings.
 */
package tagpush

import com.pritefen.push.tagpush.TagPushBody
import com.pritefen.push.tagpush.TagPushFetchResponse
import com.pritefen.push.tagpush.TagPushResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TagPushService {

    /**
     * Only registration returns the raw Response; the fetch calls return parsed bodies, so a
     * non-2xx reply throws there.
     */
    @POST("push-tags/register")
    suspend fun registerTags(@Body body: TagPushBody): Response<Unit>

    @GET("push-tags/{deviceToken}")
    suspend fun fetchTags(@Path("deviceToken") deviceToken: String): TagPushFetchResponse

    @GET("push-settings")
    suspend fun fetchSettings(): TagPushResponse
}
