package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AmaliaAudioPlayerContextHolder
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.control.AmaliaAudioPlayerControlTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Koin graph for audio tracking. Providers registered with factory give a new instance per get();
 * single ones are shared for the app's lifetime.
 */
internal val trackingModule = module {
    // Factory, so each resolution gets its own session id provider rather than a shared one.
    factory<AudioPlayerSessionIdProvider> {
        AudioPlayerSessionIdProviderImpl()
    }
    // Single, so every consumer sees the same current audio session.
    single<CurrentAudioSessionProvider> {
        CurrentAudioSessionProviderImpl()
    }
    single<AmaliaAudioPlayerContextHolder> {
        AmaliaAudioPlayerContextHolderImpl(context = androidContext())
    }
    single<AudioPlayerTracker> {
        AudioPlayerTrackerImpl(
            trackingParamsFactory = get(),
            kdatatrackingService = get(),
            stateTracker = get(),
            trackingConfiguration = get(),
            playerContextHolder = get<AmaliaAudioPlayerContextHolder>(),
        )
    }
    single<AudioPlayerStateTrackerPool> {
        AudioPlayerStateTrackerPool(
            kDataTrackingService = get(),
        )
    }
    // The params factory is requested by its concrete type, so the
    // AudioPlayerTrackingParamsProvider registration below is the one that gets used.
    factory<AudioPlayerStateTracker.Factory> {
        AudioPlayerStateTracker.Factory(
            analyticsSource = get(),
            kDataTrackingParamsFactory = get<AudioPlayerTrackingParamsProvider>(),
            context = androidContext(),
            amaliaImpressionUrlFactory = get(),
            adUrlFactory = get(),
            audioPlayerTracker = get(),
        )
    }
    // Built per request; the package name comes from the Android context that Koin was started
    // with.
    factory<AudioPlayerTrackingParamsProvider> {
        AudioPlayerTrackingParamsProvider(
            appPackageName = androidContext().packageName,
            amaliaCMPStatusProvider = get(),
        )
    }
    factory<AmaliaAudioPlayerControlTracker> {
        AmaliaAudioPlayerControlTracker(
            kdatatrackingService = get(),
            kDataTrackingParamsFactory = get<AudioPlayerTrackingParamsProvider>(),
            trackingFactory = get(),
            currentAudioSessionProvider = get<CurrentAudioSessionProvider>(),
        )
    }
}
