package app.di2;

import inject.Injectable;
import inject.ProvisionChecks;

import app.video.PlaylistVideoMapper;
import app.video.VideoPlayListUseCase;
import app.video.VideoPlaylistRepository;

public abstract class RepositoryProvider implements Injectable {
    public static VideoPlayListUseCase createRepository(VideoPlaylistRepository repository, PlaylistVideoMapper mapper) {
        // Delegates to VideoPlaylistModule with the repository and mapper; requireProvided checks
        // the use case before it is returned.
        return (VideoPlayListUseCase) ProvisionChecks.requireProvided(
                VideoPlaylistModule.INSTANCE.provideVideoPlayListUseCase(repository, mapper));
    }
}
