/*
 * Builds the Koin dependency graph for the video player, wiring ad settings, mappers, ExoPlayer
 * parts, state handling, tracking and permissions into VideoPlayerFactory. Most bindings are
 * factories, so each request gets a new instance. Six are singles shared by the whole graph: the
 * video module, the ad settings provider, the track storage, the video player coordinator, the
 * permission handler and the tracking params provider. The main dispatcher, the main looper and
 * the ad HTTP client are resolved by qualifiers, so the modules that define them must also be
 * loaded. Definitions are only resolved when requested, so the modules in the list may refer to
 * each other in any order.
 */
package nl.garnolin.mcdpg.amalia.player.video.di

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.datetime.Clock
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator
import nl.garnolin.mcdpg.amalia.player.video.AmaliaPlayerVideoModule
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsApi
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsCache
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsSerializer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.coordinator.DefaultVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.core.VideoExoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerAdsLoaderFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerFactory
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerProgressTicker
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerTrackManager
import nl.garnolin.mcdpg.amalia.player.video.core.VideoPlayerTrackStorage
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.video.state.VideoPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingPropsFactory
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingReducer
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.di.AmaliaKoinQualifierUtilPlatform
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    // The video module instance is owned by the SDK's module registry
    single<AmaliaPlayerVideoModule> {
        // The registry is looked up by class, and the result may be null when nothing is
        // registered.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPlayerVideoModule::class)
        // Fails with IllegalStateException the first time the single is resolved, instead of
        // binding null, when the SDK never registered the video module.
        checkNotNull(module) { "No module registered for ${AmaliaPlayerVideoModule::class}" }
        // The cast throws ClassCastException if the registry holds an object of another type under
        // this class key.
        module as AmaliaPlayerVideoModule
    }
}

private val adSettingsModule = module {
    factory {
        val settings: AmaliaSdkSettings = get()
        // Takes the HTTP client bound under the ad qualifier, not one resolved by type alone.
        val client: AmaliaHttpClient = get(AmaliaKoinQualifierNetwork.adHttpClient)
        AdSettingsApi(client, settings)
    }

    factory {
        AdSettingsSerializer()
    }

    factory {
        // Clock.System supplies the wall clock, and the remaining two arguments are resolved by
        // type from the factories above.
        AdSettingsCache(Clock.System, get(), get())
    }

    // As a single, every consumer, including VideoPlayerAdsLoaderFactory, shares one provider, so
    // its factory-built api and cache are created once, when the provider is first built.
    single {
        AdSettingsProvider(get(), get(), get(AmaliaKoinQualifierUtilKotlin.mainDispatcher))
    }
}

private val mapperModule = module {
    factory {
        VideoMediaItemMapper()
    }

    factory {
        VideoPlaybackExceptionMapper()
    }

    factory {
        VideoTrackMapper()
    }
}

private val exoPlayerModule = module {
    factory<TrackSelector> {
        // Adaptive selection lets ExoPlayer switch between stream variants during playback instead
        // of fixing one track.
        DefaultTrackSelector(androidContext(), AdaptiveTrackSelection.Factory())
    }

    factory<HttpDataSource.Factory> {
        // DefaultHttpDataSource rejects redirects between HTTP and HTTPS unless this flag is set,
        // so such media URLs would fail to load without it.
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
    }

    factory<DataSource.Factory> {
        // DefaultDataSource hands network URIs to the HTTP factory above and handles local schemes
        // such as file, asset and content itself.
        DefaultDataSource.Factory(androidContext(), get<HttpDataSource.Factory>())
    }

    factory {
        // ExoPlayer must be used from the looper it is built with, so the factory is given the
        // main looper by qualifier.
        VideoExoPlayerFactory(get(), get(), get(AmaliaKoinQualifierUtilPlatform.mainLooper))
    }
}

private val stateMachineModule = module {
    factory {
        VideoPlayerStateReducer(get())
    }

    factory {
        VideoPlayerStateMachine.Factory(get())
    }
}

private val playerModule = module {
    factory {
        val context = androidContext()
        val provider: AdSettingsProvider = get()
        val settings: AmaliaSdkSettings = get()
        // ImaSdkFactory.getInstance returns the IMA SDK's process-wide factory, and the ad
        // settings provider here is the shared single.
        VideoPlayerAdsLoaderFactory(context, ImaSdkFactory.getInstance(), settings, provider)
    }

    factory {
        val mapper: VideoTrackMapper = get()
        val storage: VideoPlayerTrackStorage = get()
        val dispatcher: CoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        // Storage is a single, so every track manager built by this factory shares one
        // VideoPlayerTrackStorage.
        VideoPlayerTrackManager.Factory(dispatcher, mapper, storage)
    }

    factory {
        VideoPlayerProgressTicker()
    }

    factory {
        val context = androidContext()
        val adsLoaderFactory: VideoPlayerAdsLoaderFactory = get()
        val exoPlayerFactory: VideoExoPlayerFactory = get()
        val permissionHandler: AmaliaVideoPlaybackPermissionHandler = get()
        val mediaItemMapper: VideoMediaItemMapper = get()
        val playbackCoordinator: AmaliaPlayerPlaybackCoordinator = get()
        val progressTicker: VideoPlayerProgressTicker = get()
        val stateMachineFactory: VideoPlayerStateMachine.Factory = get()
        val trackManagerFactory: VideoPlayerTrackManager.Factory = get()
        val trackingReducerFactory: VideoPlayerTrackingReducer.Factory = get()
        val dispatcher: CoroutineDispatcher = get(AmaliaKoinQualifierUtilKotlin.mainDispatcher)
        // Each VideoPlayerFactory receives fresh mappers, ticker and sub-factories, while the
        // permission handler and the ad settings provider inside the ads loader factory are shared
        // singles.
        VideoPlayerFactory(
            context,
            adsLoaderFactory,
            exoPlayerFactory,
            dispatcher,
            permissionHandler,
            mediaItemMapper,
            playbackCoordinator,
            progressTicker,
            stateMachineFactory,
            trackManagerFactory,
            trackingReducerFactory
        )
    }

    single {
        VideoPlayerTrackStorage(get(), get())
    }

    single<AmaliaVideoPlayerCoordinator> {
        // The single constructor argument is resolved by the parameter type of
        // DefaultVideoPlayerCoordinator.
        DefaultVideoPlayerCoordinator(get())
    }
}

private val permissionModule = module {
    single {
        AmaliaVideoPlaybackPermissionHandler()
    }
}

private val trackingModule = module {
    single {
        VideoPlayerTrackingParamsProvider()
    }

    factory {
        // All three arguments are resolved by type, and the params provider among them is the
        // module's single.
        VideoPlayerTrackingReducer.Factory(get(), get(), get())
    }

    factory {
        VideoPlayerTrackingPropsFactory()
    }
}

/**
 * Exported list to load into Koin together with the modules that provide the network and util
 * qualifiers used above.
 */
val videoPlayerModules: List<Module> = listOf(
    amaliaModule,
    adSettingsModule,
    mapperModule,
    exoPlayerModule,
    stateMachineModule,
    playerModule,
    permissionModule,
    trackingModule,
)
