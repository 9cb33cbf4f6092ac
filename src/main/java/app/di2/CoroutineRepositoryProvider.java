package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import kotlinx.coroutines.CoroutineDispatcher;

import app.video.VideoPlaylistRepository;

public abstract class CoroutineRepositoryProvider implements Injectable {
    public static VideoPlaylistRepository createCoroutineRepository(CoroutineDispatcher dispatcher) {
        // The dispatcher passes to the module unchanged; requireProvided checks the repository
        // before it is returned.
        return (VideoPlaylistRepository) ProvisionChecks.requireProvided(
                VideoPlaylistModule.INSTANCE.provideVideoPlaylistRepository(dispatcher));
    }
}
