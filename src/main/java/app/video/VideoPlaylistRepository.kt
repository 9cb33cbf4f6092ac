/*
 * Contract for loading one playlist page, chosen by page number and page size, as a Flow of
 * videos.
 */
package app.video

import com.dallania.module.network.model.PlaylistVideo
import kotlinx.coroutines.flow.Flow

/**
 * Gives one page of a video playlist.
 */
interface VideoPlaylistRepository {
    fun loadPlaylist(page: Int, pageSize: Int): Flow<List<PlaylistVideo>>
}
