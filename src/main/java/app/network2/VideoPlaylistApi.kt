/*
 * Declares a paged video playlist request; page and pageSize are always sent because they are
 * non-null.
 */
package app.network2

import com.dallania.module.network.model.VideoPlaylistResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoPlaylistApi {
    @GET("video-playlist")
    suspend fun getVideoPlaylist(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
    ): VideoPlaylistResponse
}
