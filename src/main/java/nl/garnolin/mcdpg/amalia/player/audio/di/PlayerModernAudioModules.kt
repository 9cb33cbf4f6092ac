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

internal val mapperModule = module {
    // Factories here hold no shared state; each injection gets its own mapper.
    factory { AudioPlayableHistoryMapper(get()) }
    factory { AudioPlaybackExceptionMapper() }
    factory { AmaliaAudioPlayableMediaItemMapper() }
}

internal val monitorModule = module {
    factory { AudioPlayerMonitor(get()) }
}

internal val notificationModule = module {
    factory { MediaSessionAvailableCommandProvider(get()) }
    // A new provider is built on each resolution; its command and button providers are also
    // factories and so are built fresh for it.
    factory {
        // Dependencies are resolved in this order before construction
        val context: Context = get()
        val audioModule: AmaliaPlayerAudioModule = get()
        val availableCommandProvider: MediaSessionAvailableCommandProvider = get()
        val customActionButtonProvider: MediaCustomActionButtonProvider = get()
        MediaNotificationProvider(availableCommandProvider, customActionButtonProvider, context, audioModule)
    }
}

internal val playerModule = module {
    // Koin keeps one instance for the whole container, so every caller that resolves the holder
    // gets the same object and sees the same owner state.
    single { AmaliaAudioSharedPlayerOwnerHolder() }
    single { AmaliaCurrentAudioPlayerProvider(get(), get()) }
    // A factory makes a fresh ticker on each resolution, so no tick state is shared between
    // consumers.
    factory { AudioPlayerProgressTicker() }
    // Single, so every caller reads and writes the same playback speed value.
    single { AudioPlaybackSpeedRepository(get()) }
    factory { SessionActivityIntentProvider(get()) }
}
