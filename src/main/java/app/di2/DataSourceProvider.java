package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.video.PlaylistVideoMapper;

public abstract class DataSourceProvider implements Injectable {
    public static PlaylistVideoMapper getDataSource() {
        // Returns the module's PlaylistVideoMapper, checked by requireProvided before the cast.
        return (PlaylistVideoMapper) ProvisionChecks.requireProvided(VideoPlaylistModule.INSTANCE.providePlaylistVideoMapper());
    }
}
