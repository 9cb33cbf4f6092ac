/*
 * Supplies the PlaylistVideoMapper from the video playlist module without arguments;
 * RepositoryProvider pairs it with the playlist repository, and a null result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.video.PlaylistVideoMapper;

public abstract class DataSourceProvider implements Factory {
    public static PlaylistVideoMapper getDataSource() {
        return (PlaylistVideoMapper) Preconditions.checkNotNullFromProvides(VideoPlaylistModule.INSTANCE.providePlaylistVideoMapper());
    }
}
