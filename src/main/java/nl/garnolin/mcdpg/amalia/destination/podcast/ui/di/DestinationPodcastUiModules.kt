/*
 * Wires the podcast destination UI layer into Koin by resolving its registered UI module object
 * and declaring its snackbar, tracking, share and view-model bindings, all exposed as one list for
 * startup code to load. The view models draw use cases, qualified dispatchers and the shared
 * tracker from the graph, and the episode and detail view models also take an id supplied when
 * they are resolved. The tracker and the UI module object are single instances shared by every
 * consumer, while the snackbar and share helpers are rebuilt on each request.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationFavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationResetEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetDetailPageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.AmaliaDestinationPodcastUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.error.SnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.favourites.DefaultFavouritesViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDestinationDetailViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode.PodcastDestinationEpisodePageViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastDestinationHomeViewModel
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareBitmapWriter
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.share.ShareIntentProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.tracking.PodcastDestinationTracker
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.podcast.bookmark.MCDPGPodcastBookmarkProvider
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each read builds a new list, but it always holds the same five module instances because they are
 * top-level vals.
 */
val destinationPodcastUiModules: List<Module>
    get() =
        listOf(
            // ui
            amaliaModule,
            snackbarModule,
            trackingModule,
            viewModelModule,
            shareModule,
        )

private val amaliaModule =
    module {
        // Koin creates singles lazily, so the registry lookup runs on the first injection of the
        // UI module, not when the modules are loaded.
        single {
            val moduleRegistry = get<AmaliaModuleRegistry>()
            // The lookup goes by class. When nothing is registered, error throws
            // IllegalStateException at the first injection and names the missing class in the
            // message.
            moduleRegistry.get(AmaliaDestinationPodcastUiModule::class)
                ?: error("No module registered for ${AmaliaDestinationPodcastUiModule::class}")
        }
    }

private val viewModelModule =
    module {
        // Koin view-model definitions are factory-kind. The home and detail definitions below
        // fetch this through plain get, so each of them receives its own favourites instance built
        // here.
        viewModel {
            DefaultFavouritesViewModel(
                useCase = get<AmaliaPodcastDestinationFavouriteSeriesUseCase>(),
                uiTracker = get<AmaliaAudioUiTracker>(),
            )
        }

        viewModel {
            // The two qualifiers select different dispatchers of the same type. Without a
            // qualifier, get would look for an unqualified CoroutineDispatcher binding instead.
            PodcastDestinationHomeViewModel(
                ioDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.ioDispatcher),
                mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                bookmarkUseCase = get<AmaliaPodcastDestinationToggleBookmarkUsecase>(),
                getPage = get<AmaliaPodcastDestinationGetHomePageUseCase>(),
                favouritesViewModel = get<DefaultFavouritesViewModel>(),
                resetProgress = get<AmaliaPodcastDestinationResetEpisodeProgressUseCase>(),
                tracker = get<PodcastDestinationTracker>(),
                module = get<AmaliaDestinationPodcastUiModule>(),
                podcastReporting = get<AmaliaPodcastDestinationReporting>(),
            )
        }

        // The id is destructured from the resolution parameters. Callers must pass parametersOf
        // with a String, or resolution fails when this definition runs.
        viewModel { (id: String) ->
            PodcastDestinationEpisodePageViewModel(
                episodeId = id,
                bookmarkUseCase = get<AmaliaPodcastDestinationToggleBookmarkUsecase>(),
                getPage = get<AmaliaPodcastDestinationGetEpisodePageUseCase>(),
                module = get<AmaliaDestinationPodcastUiModule>(),
                reporting = get<AmaliaPodcastDestinationReporting>(),
                tracker = get<PodcastDestinationTracker>(),
            )
        }

        // The podcast id comes from the resolution parameters in the same way as the episode id.
        // Unlike the home view model, this one receives only the main dispatcher.
        viewModel { (id: String) ->
            PodcastDestinationDetailViewModel(
                podcastId = id,
                favouritesViewModel = get<DefaultFavouritesViewModel>(),
                getPage = get<AmaliaPodcastDestinationGetDetailPageUseCase>(),
                module = get<AmaliaDestinationPodcastUiModule>(),
                podcastBookmarkProvider = get<MCDPGPodcastBookmarkProvider>(),
                bookmarkUseCase = get<AmaliaPodcastDestinationToggleBookmarkUsecase>(),
                podcastReporting = get<AmaliaPodcastDestinationReporting>(),
                mainDispatcher = get<CoroutineDispatcher>(AmaliaKoinQualifierUtilKotlin.mainDispatcher),
                tracker = get<PodcastDestinationTracker>(),
            )
        }
    }

private val snackbarModule =
    module {
        // A factory, so every injection builds a new SnackbarVisualsFactory around the shared
        // visuals factory and string provider.
        factory {
            SnackbarVisualsFactory(
                visualsFactory = get<AmaliaSnackbarVisualsFactory>(),
                stringProvider = get<StringProvider>(),
            )
        }
    }

private val trackingModule =
    module {
        // A single, so all three view models report through the same tracker instance.
        single {
            PodcastDestinationTracker(
                dispatcher = get<AmaliaTrackingDispatcher>(),
                hardwareInfo = get<HardwareInfo>(),
            )
        }
    }

private val shareModule =
    module {
        // The context type is inferred from the constructor, so the graph must already provide
        // that type, usually the Android context registered at startup.
        factory {
            ShareBitmapWriter(
                context = get(),
            )
        }

        // The bitmapWriter = get() call resolves the factory above, so each ShareIntentProvider
        // gets its own new ShareBitmapWriter.
        factory {
            ShareIntentProvider(
                context = get(),
                bitmapWriter = get(),
            )
        }
    }
