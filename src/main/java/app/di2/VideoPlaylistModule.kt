/*
 * Builds the video playlist use case from VideoPlaylistRepository2 on the given dispatcher and a
 * PlaylistVideoMapper made with no arguments.
 */
package app.di2

import app.video.PlaylistVideoMapper
import app.video.VideoPlayListUseCase
import app.video.VideoPlaylistRepository
import app.video.VideoPlaylistRepository2
import kotlinx.coroutines.CoroutineDispatcher

/** Bindings of the video playlist. */
object VideoPlaylistModule {
    fun providePlaylistVideoMapper(): PlaylistVideoMapper = PlaylistVideoMapper()

    fun provideVideoPlaylistRepository(dispatcher: CoroutineDispatcher): VideoPlaylistRepository =
        VideoPlaylistRepository2(dispatcher)

    /**
     * The repository and mapper must be provided first.
     */
    fun provideVideoPlayListUseCase(repository: VideoPlaylistRepository, mapper: PlaylistVideoMapper): VideoPlayListUseCase =
        VideoPlayListUseCase(repository, mapper)
}
