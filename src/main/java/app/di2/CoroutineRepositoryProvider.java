/*
 * Builds the VideoPlaylistRepository from a coroutine dispatcher through the video playlist
 * module; RepositoryProvider later combines it with the PlaylistVideoMapper into the use case.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

import app.video.VideoPlaylistRepository;

public abstract class CoroutineRepositoryProvider implements Factory {
    public static VideoPlaylistRepository createCoroutineRepository(CoroutineDispatcher dispatcher) {
        return (VideoPlaylistRepository) Preconditions.checkNotNullFromProvides(
                VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(dispatcher));
    }
}
