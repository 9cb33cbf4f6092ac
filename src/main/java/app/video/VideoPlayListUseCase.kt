/*
 * Loads one page of a video playlist from the repository and maps each emitted list of
 * PlaylistVideo into TeaserItem values.
 */
package app.video

import com.zenvafen.core.model.data.TeaserItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class VideoPlayListUseCase(
    private val videoPlaylistRepository: VideoPlaylistRepository,
    private val videoPlaylistDataMapper: PlaylistVideoMapper,
) {
    private val pageSize = 3

    /**
     * The id must be numeric, because toInt throws NumberFormatException otherwise.
     */
    fun loadVideoPlaylist(videoPlaylistId: String): Flow<List<TeaserItem>> {
        return videoPlaylistRepository.loadPlaylist(
            videoPlaylistId.toInt(), pageSize).map { it.map { videoPlaylistItem->videoPlaylistDataMapper.toTeaserItem(videoPlaylistItem) } }
    }
}
