/*
 * Loads one page of playlist videos from the network service as a cold flow that emits a single
 * list, with the request running on the injected dispatcher.
 */
package app.video

import app.network.api.NetworkApi
import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class VideoPlaylistRepository2(private val dispatcher: CoroutineDispatcher) : VideoPlaylistRepository {

    override fun loadPlaylist(page: Int, pageSize: Int): Flow<List<PlaylistVideo>> = flow {
        val response = NetworkApi.getVideoPlaylistService().getVideoPlaylist(page, pageSize)
        // A null videos field is emitted as an empty list.
        emit(response.videos ?: emptyList())
    }.flowOn(dispatcher)
}
