package nl.garnolin.mcdpg.amalia.player.audio.di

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
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.ExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.exoplayer.LoadControlFactory
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorReceiver
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * single keeps one resolved module instance; the registry lookup runs on first injection, so
 * registration must happen before anything depends on it.
 */
private val amaliaModule = module {
    single {
        // Resolve the audio module from the registry; it must have been registered beforehand
        val module = get<AmaliaModuleRegistry>()[AmaliaPlayerAudioModule::class]
            ?: error("No module registered for ${AmaliaPlayerAudioModule::class}")
        // The registry lookup is typed by key only, so this cast is what gives dependents an
        // AmaliaPlayerAudioModule; a wrong entry fails here with ClassCastException.
        module as AmaliaPlayerAudioModule
    }
}

private val stateObserverModule = module { }

private val globalPlaybackCoordinatorModule = module {
    single {
        AudioGlobalPlaybackCoordinatorReceiver(
            audioCurrentAudioPlayerProvider = get(),
            amaliaPlaybackCoordinator = get()
        )
    }
}

private val mapperModule = module { }

private val stateMachineModule = module { }

private val sessionCallbackModule = module { }

private val notificationModule = module { }

private val sessionCustomActionModule = module { }

private val exoplayerModule = module {
    factory {
        LoadControlFactory(
            amaliaPlayerCoreModule = get(),
        )
    }
    // Declared as factory, so every resolution builds a new selector bound to the application
    // context rather than sharing one across players.
    factory<TrackSelector> {
        DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory())
    }
    factory<HttpDataSource.Factory> {
        DefaultHttpDataSource.Factory().apply {
            // Without this, redirects that switch between http and https are not followed and such
            // streams fail to load.
            setAllowCrossProtocolRedirects(true)
        }
    }
    // Wraps the HTTP factory so file, asset and content URIs are handled locally while network
    // URIs go through the redirect-following HTTP source.
    factory<DataSource.Factory> {
        DefaultDataSource.Factory(
            androidContext(),
            get<HttpDataSource.Factory>()
        )
    }
    factory<MediaSource.Factory> {
        DefaultMediaSourceFactory(get<DataSource.Factory>())
    }
    factory {
        ExoPlayerFactory(
            mediaSourceFactory = get(),
            loadControlFactory = get(),
            mainLooper = get<Looper>(
                qualifier = AmaliaKoinQualifierUtilPlatform.mainLooper
            ),
            trackSelector = get<TrackSelector>(),
        )
    }
}

private val playerModule = module { }

private val trackingModule = module { }

private val monitorModule = module { }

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
