/*
 * Declares the Koin dependency definitions for the video UI and exposes them as one list to load
 * together. The UI module singleton comes from the module registry, two holders are shared
 * singletons, and three view models are built on request from parameters the caller passes at
 * injection time. Dependencies fetched with get, such as the coordinator, auth gate and
 * repository, must be defined in other loaded modules, or resolution throws when the view model is
 * created.
 */
package nl.garnolin.mcdpg.amalia.video.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiModule
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaRecommendationsConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.screen.ScreenOnHolder
import nl.garnolin.mcdpg.amalia.video.ui.frame.VideoFrameViewModel
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenActivityManager
import nl.garnolin.mcdpg.amalia.video.ui.fullscreen.VideoFullscreenViewModel
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostViewModel
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.video.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

private val amaliaModule = module {
    // The UI module instance is taken from the registry; it must have been registered beforehand
    single<AmaliaVideoUiModule> {
        // Koin singles are created lazily, so this lookup, and the error when nothing is
        // registered, happens on first injection rather than when the module loads.
        get<AmaliaModuleRegistry>().get(AmaliaVideoUiModule::class)
            ?: error("No module registered for ${AmaliaVideoUiModule::class}")
    }
}

private val utilityModule = module {
    // One instance is shared by every injection point for the life of the Koin application.
    single { ScreenOnHolder() }
    single { VideoFullscreenActivityManager() }
}

private val viewModelModule = module {
    // Parameters are destructured by position, so callers must pass the config first and the
    // player key second; each view model gets its own new controller.
    viewModel<VideoFrameViewModel> { (config: AmaliaVideoConfig, playerKey: MCDPGVideoPlayerKey) ->
        VideoFrameViewModel(
            coordinator = get<AmaliaVideoPlayerCoordinator>(),
            controller = DefaultVideoController(
                config = config,
                viewHolder = AmaliaVideoViewHolder.FRAME
            ),
            playerKey = playerKey
        )
    }
    // Built the same way as the frame view model; only the view holder given to the controller
    // differs.
    viewModel<VideoFullscreenViewModel> { (config: AmaliaVideoConfig, playerKey: MCDPGVideoPlayerKey) ->
        VideoFullscreenViewModel(
            coordinator = get<AmaliaVideoPlayerCoordinator>(),
            controller = DefaultVideoController(
                config = config,
                viewHolder = AmaliaVideoViewHolder.FULLSCREEN
            ),
            playerKey = playerKey
        )
    }
    // Only the recommendations config comes from the caller; every other argument is resolved from
    // the container.
    viewModel<VideoHostViewModel> { (config: AmaliaRecommendationsConfig) ->
        VideoHostViewModel(
            authGate = get<AmaliaVideoAuthGate>(),
            deviceIdProvider = get<AmaliaDeviceIdProvider>(),
            intentResolver = get<AmaliaVideoIntentResolver>(),
            recommendationsConfig = config,
            stringProvider = get<StringProvider>(),
            videoRepository = get<AmaliaVideoRepository>()
        )
    }
}

val videoUiModules = listOf(
    amaliaModule,
    utilityModule,
    viewModelModule
)
