/*
 * Combines the VideoPlaylistRepository and the PlaylistVideoMapper into a VideoPlayListUseCase
 * through the video playlist module; CoroutineRepositoryProvider and DataSourceProvider supply the
 * inputs, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.video.PlaylistVideoMapper;
import app.video.VideoPlayListUseCase;
import app.video.VideoPlaylistRepository;

public abstract class RepositoryProvider implements Factory {
    public static VideoPlayListUseCase createRepository(VideoPlaylistRepository repository, PlaylistVideoMapper mapper) {
        return (VideoPlayListUseCase) Preconditions.checkNotNullFromProvides(
                VideoPlaylistModule.INSTANCE.provideVideoPlayListUseCase(repository, mapper));
    }
}
