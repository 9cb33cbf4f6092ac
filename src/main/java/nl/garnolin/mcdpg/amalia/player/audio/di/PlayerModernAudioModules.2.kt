package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegateRegistry
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity.SessionActivityIntentProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

/**
 * Koin module that provides the dependencies for the modern audio player.
 */

internal val playerModule = module {

    // A single, so every PlayableMediaControllerFactory, though built fresh on each request, reads
    // and writes the same owner holder.
    single { AmaliaAudioSharedPlayerOwnerHolder() }
    single { AmaliaCurrentAudioPlayerProvider() }
    // A factory, so each request gets a new ticker while all tickers share whatever monitor
    // binding is resolved.
    factory {
        AudioPlayerProgressTicker(
            audioPlayerMonitor = get(),
        )
    }
    factory {
        PlayableMediaControllerFactory(
            sharedPlayerOwnerHolder = get(),
            audioMediaItemMapper = get(),
            stateMachinePool = get(),
        )
    }
    // A single, so each PlayableMediaControllerFactory and ConnectedAudioPlayerFactory built below
    // gets this same pool instance; making it a factory would give each its own pool.
    single {
        AudioPlayerStateMachinePool(stateMachineFactory = get())
    }
    factory {
        ConnectedAudioPlayerFactory(
            playableMediaControllerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            stateMachinePool = get()
        )
    }
    // A single, so every AudioPlayerFactory is handed the same controller provider.
    single {
        AmaliaMediaControllerProvider(
            context = get(),
            monitor = get(),
        )
    }
    factory {
        AudioPlayerFactory(
            audioPlayerControllerProvider = get(),
            connectedAudioPlayerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    factory {
        LocalAudioPlayerCoordinatorFactory(
            audioPlayerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
        )
    }
    // A single, so all callers share one repository backed by the resolved preference storage.
    single {
        AudioPlaybackSpeedRepository(
            preferenceStorage = get(),
            identityProvider = get(),
        )
    }
    factory {
        SessionActivityIntentProvider(
            context = get(),
            launchIntentProviderFactory = get(),
        )
    }
}

/**
 * Kept in its own module, so this registry can be loaded apart from playerModule; inside it, the
 * registry is a single.
 */
internal val sessionCallbackModule = module {
    single { AmaliaMediaSessionCallbackDelegateRegistry() }
}
