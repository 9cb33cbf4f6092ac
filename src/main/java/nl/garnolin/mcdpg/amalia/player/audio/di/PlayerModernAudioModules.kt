/*
 * Declares the Koin dependency-injection modules of the audio player and gathers them into the
 * public list playerModernAudioModules, which is meant to be loaded into one Koin container. Each
 * definition binds a constructor to a type. A factory definition builds a new instance on every
 * resolution, while a single definition keeps one instance per container, so holders, pools and
 * trackers are shared while mappers and most factories are rebuilt. Constructor arguments come
 * from get(), which Koin resolves by type when the definition is first used. Every requested type
 * must therefore be bound in some loaded module, and the dispatcher and looper bindings must also
 * match their qualifiers.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics.AudioPlayerMonitor
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlaybackSpeedRepository
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AudioPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionButtonProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.notification.MediaNotificationProvider
import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.AudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.ConnectedAudioPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.sessionactivity.SessionActivityIntentProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.LocalAudioPlayerCoordinatorFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker
import org.koin.android.ext.koin.androidContext
import android.os.Looper
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackSelector
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorReceiver
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.core.module.Module

/**
 * Every mapper here is a factory, so each injection point gets its own mapper; only
 * AudioPlayableHistoryMapper takes a dependency, resolved by type.
 */
internal val mapperModule = module {
    factory { AudioPlayableHistoryMapper(get()) }
    factory { AudioPlaybackExceptionMapper() }
    factory { AmaliaAudioPlayableMediaItemMapper() }
}

internal val monitorModule = module {
    // The monitor is a factory, so AmaliaMediaControllerProvider, a single, holds the one instance
    // it received when it was first resolved.
    factory { AudioPlayerMonitor(get()) }
}

internal val notificationModule = module {
    // The command provider is a factory, so each MediaNotificationProvider built below receives a
    // fresh instance.
    factory { MediaSessionAvailableCommandProvider(get()) }
    factory {
        // Dependencies are resolved in this order before construction
        val context: Context = get()
        // This resolves the single from amaliaModule, which throws when the registry lacks the
        // audio module, so building the notification provider fails in that case too.
        val audioModule: AmaliaPlayerAudioModule = get()
        val availableCommandProvider: MediaSessionAvailableCommandProvider = get()
        val customActionButtonProvider: MediaCustomActionButtonProvider = get()
        MediaNotificationProvider(availableCommandProvider, customActionButtonProvider, context, audioModule)
    }
}

internal val playerModule = module {
    // Declared as a single, so every component that asks for this holder by type shares one
    // instance within the container.
    single { AmaliaAudioSharedPlayerOwnerHolder() }
    // Both arguments are resolved by type from the constructor's parameter types, so whatever
    // those types are, each must be bound in one of the loaded modules.
    single { AmaliaCurrentAudioPlayerProvider(get(), get()) }
    factory { AudioPlayerProgressTicker() }
    single { AudioPlaybackSpeedRepository(get()) }
    factory { SessionActivityIntentProvider(get()) }
    factory {
        PlayableMediaControllerFactory(
            sharedPlayerOwner = get(),
            playableMediaItemMapper = get(),
            stateMachinePool = get(),
        )
    }
    single {
        // The pool is a single, so the controller factory and ConnectedAudioPlayerFactory, which
        // both request it by type, share the same pooled state machines.
        AudioPlayerStateMachinePool(stateMachineFactory = get())
    }
    factory {
        ConnectedAudioPlayerFactory(
            playableMediaControllerFactory = get(),
            mainDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
            stateMachinePool = get()
        )
    }
    single {
        // Declared as a single, so within the container every AudioPlayerFactory built below is
        // given the same media controller provider.
        AmaliaMediaControllerProvider(
            context = get(),
            audioPlayerMonitor = get(),
        )
    }
    factory {
        AudioPlayerFactory(
            mediaControllerProvider = get(),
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
}

/**
 * The definitions live in SessionCallbackModuleLambda, and module() applies that declaration to a
 * new module.
 */
internal val sessionCallbackModule = module(moduleDeclaration = SessionCallbackModuleLambda)

internal val trackingModule = module {
    // The explicit type parameters register each definition under the named type, so consumers
    // must request that type, not the implementing class, to resolve it.
    factory<AudioPlayerSessionIdProvider>(definition = SessionIdProviderDefinition)
    single<CurrentAudioSessionProvider>(definition = CurrentAudioSessionProviderDefinition)
    single<AmaliaAudioPlayerContextHolder>(definition = AmaliaAudioPlayerContextHolderDefinition)
    single<AudioPlayerTracker>(definition = AudioPlayerTrackerDefinition)
    single<AudioPlayerStateTrackerPool>(definition = AudioPlayerStateTrackerPoolDefinition)
    factory<AudioPlayerStateTracker.Factory>(definition = AudioPlayerStateTrackerFactoryDefinition)
    factory<AudioPlayerTrackingParamsProvider>(definition = AudioPlayerTrackingParamsProviderDefinition)
    factory<AmaliaAudioPlayerControlTracker>(definition = AmaliaAudioPlayerControlTrackerDefinition)
}

/**
 * Private, so it reaches a container only through playerModernAudioModules.
 */
private val amaliaModule = module {
    single {
        // Resolve the audio module from the registry; it must have been registered beforehand
        val module = get<AmaliaModuleRegistry>()[AmaliaPlayerAudioModule::class]
            ?: error("No module registered for ${AmaliaPlayerAudioModule::class}")
        // The cast narrows the registry's result; an entry of another class would fail here with
        // ClassCastException on first resolution.
        module as AmaliaPlayerAudioModule
    }
}

private val stateObserverModule = module(moduleDeclaration = StateObserverModule)

private val globalPlaybackCoordinatorModule = module {
    single {
        // A single, so the one receiver keeps the current-player provider and playback coordinator
        // it was constructed with.
        AudioGlobalPlaybackCoordinatorReceiver(
            currentAudioPlayerProvider = get(),
            playerPlaybackCoordinator = get()
        )
    }
}

private val stateMachineModule = module(moduleDeclaration = StateMachineModuleLambda)

private val sessionCustomActionModule = module(moduleDeclaration = SessionCustomActionModuleLambda)

private val exoplayerModule = module {
    factory {
        // The commonModule argument is resolved by type like the others, so its binding must come
        // from a loaded module.
        LoadControlFactory(
            commonModule = get(),
        )
    }
    factory<TrackSelector> {
        // Each resolution creates its own DefaultTrackSelector using adaptive track selection, and
        // it is built from the Android context registered with the container.
        DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory())
    }
    factory<HttpDataSource.Factory> {
        DefaultHttpDataSource.Factory().apply {
            // DefaultHttpDataSource refuses redirects that switch protocol, such as from http to
            // https, unless this flag is set.
            setAllowCrossProtocolRedirects(true)
        }
    }
    factory<DataSource.Factory> {
        // DefaultDataSource serves local, asset and content URIs itself and passes network URIs to
        // the HTTP factory above, so the redirect setting reaches streamed audio.
        DefaultDataSource.Factory(
            androidContext(),
            get<HttpDataSource.Factory>()
        )
    }
    factory<MediaSource.Factory> {
        // The media source factory reads through the DataSource.Factory above, and the chain is
        // rebuilt on each resolution because all three are factories.
        DefaultMediaSourceFactory(get<DataSource.Factory>())
    }
    factory {
        ExoPlayerFactory(
            mediaSourceFactory = get(),
            loadControlFactory = get(),
            looper = get<Looper>(
                qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper
            ),
            trackSelector = get<TrackSelector>(),
        )
    }
}

/**
 * Koin collects all definitions at load time and resolves get() calls lazily, so the order of this
 * list does not decide which module may depend on which.
 */
val playerModernAudioModules: List<Module> = listOf(
    amaliaModule,
    stateObserverModule,
    mapperModule,
    notificationModule,
    sessionCustomActionModule,
    sessionCallbackModule,
    exoplayerModule,
    playerModule,
    stateMachineModule,
    trackingModule,
    monitorModule,
    globalPlaybackCoordinatorModule,
)
