/*
 * Builds the media library session progress fetcher for Koin from four collaborators resolved in
 * the scope: the player history repository, the audio state machine pool, the playable media item
 * mapper and the history mapper.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.MediaLibrarySessionProgressFetcher
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MediaLibrarySessionProgressFetcherFactory : (Scope, ParametersHolder) -> MediaLibrarySessionProgressFetcher {

    override fun invoke(factory: Scope, params: ParametersHolder): MediaLibrarySessionProgressFetcher {
        // SessionCallbackModuleLambda registers this as a factory, so each
        // DelegatedMediaLibrarySessionCallback receives a fresh fetcher. Whether the repository
        // and pool are shared depends on how those types are registered.
        return MediaLibrarySessionProgressFetcher(
            playerHistoryRepository = factory.get<PlayerHistoryRepository>(),
            stateMachinePool = factory.get<AudioPlayerStateMachinePool>(),
            playableMediaItemMapper = factory.get<AmaliaAudioPlayableMediaItemMapper>(),
            historyEntityMapper = factory.get<AudioPlayableHistoryMapper>()
        )
    }
}
