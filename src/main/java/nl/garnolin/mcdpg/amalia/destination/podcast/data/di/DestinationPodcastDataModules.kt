/*
 * Declares the Koin wiring for the podcast destination data layer as four modules that are
 * exported together as one list. The only mapper chain is tile mapper to section and episode
 * mappers, then to the detail page mapper. Use cases sit in the data module and pull in those
 * mappers, the shared API and paging factory, and collaborators that other loaded modules must
 * provide. A single definition yields one instance per Koin container, created on first request. A
 * factory definition builds a new instance on every injection.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.di

import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.PodcastDetailPagePagingSource
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationFavouriteSeriesUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationResetEpisodeProgressUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.AmaliaPodcastDestinationToggleBookmarkUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.PodcastDestinationCreateBookmarksFlowUsecase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetDetailPageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetEpisodePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase.page.AmaliaPodcastDestinationGetHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastFeaturedMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastMetaMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.PodcastSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.common.PodcastTileMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailEpisodeMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailHighlightMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.detail.DetailPageMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper.home.PodcastHomeSectionMapper
import nl.garnolin.mcdpg.amalia.destination.podcast.data.network.PodcastDestinationApi
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.AmaliaPodcastDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.podcast.data.reporting.crashlytics.PodcastDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

private val amaliaModule: Module =
    module {
        single<AmaliaDestinationPodcastDataModule> {
            // The lookup runs on first resolution, not when the module loads, so the registry must
            // already contain the entry by then; a null result throws IllegalStateException naming
            // the class.
            val registeredModule = get<AmaliaModuleRegistry>().get(AmaliaDestinationPodcastDataModule::class)
                ?: error("No module registered for ${AmaliaDestinationPodcastDataModule::class}")
            // The cast throws ClassCastException if the registry holds some other type under this
            // key.
            registeredModule as AmaliaDestinationPodcastDataModule
        }
    }

/**
 * Koin resolves lazily, so declaration order here does not matter.
 */
private val mapperModule: Module = module {
    // One tile mapper is shared by the home section mapper and the detail episode mapper.
    single { PodcastTileMapper() }
    single { PodcastHomeSectionMapper(podcastTileMapper = get()) }
    single { DetailEpisodeMapper(podcastTileMapper = get()) }
    single { DetailHighlightMapper() }
    single { DetailPageMapper(episodeMapper = get(), highlightMapper = get()) }
    // Being a factory, each injection builds a new featured mapper and resolves sdkSettings again.
    factory { PodcastFeaturedMapper(sdkSettings = get()) }
    factory { PodcastSectionMapper() }
    factory { PodcastMetaMapper() }
    // Each page mapper gets its own fresh featured, section and meta mappers, because all three
    // are factories.
    factory { PodcastPageMapper(featuredMapper = get(), sectionMapper = get(), metaMapper = get()) }
}

private val dataModule: Module = module {
    single {
        // The paging source factory is a singleton, so every detail page use case shares it and
        // the API instance it holds.
        PodcastDetailPagePagingSource.Factory(
            podcastDestinationApi = get()
        )
    }
    single {
        PodcastDestinationApi(
            amaliaHttpClient = get(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient)
        )
    }
    factory {
        AmaliaPodcastDestinationToggleBookmarkUsecase(
            podcastBookmarkProvider = get()
        )
    }
    // The detail page use case gets the shared paging factory and detail mappers, plus new
    // bookmark flow use case instances per creation.
    factory {
        AmaliaPodcastDestinationGetDetailPageUseCase(
            pagingSourceFactory = get(),
            getInProgressItems = get(),
            filterPodcasts = get(),
            detailPageMapper = get(),
            detailEpisodeMapper = get(),
            createBookmarksFlow = get()
        )
    }
    factory {
        PodcastDestinationCreateBookmarksFlowUsecase(
            podcastBookmarkProvider = get()
        )
    }
    factory {
        AmaliaPodcastDestinationFavouriteSeriesUseCase(
            getStateUseCase = get(),
            saveUseCase = get(),
            deleteUseCase = get(),
            messageHandler = get()
        )
    }
    factory {
        AmaliaPodcastDestinationResetEpisodeProgressUseCase(
            playerHistoryRepository = get(),
            playerHistoryKeyProvider = get()
        )
    }
    factory {
        AmaliaPodcastDestinationGetHomePageUseCase(
            filterPodcasts = get(),
            podcastDestinationApi = get(),
            podcastSectionMapper = get(),
            getInProgressItems = get(),
            getContinueListeningHistoryItems = get(),
            getFavouritesUseCase = get(),
            createBookmarksFlow = get(),
            podcastRepository = get()
        )
    }
    factory {
        AmaliaPodcastDestinationGetEpisodePageUseCase(
            api = get(),
            bookmarksFlowUseCase = get(),
            mapper = get()
        )
    }
}

private val reportingModule: Module = module {
    // factoryOf takes the constructor reference and resolves every parameter with get(), so each
    // injection creates a new handler.
    factoryOf(::PodcastDestinationCrashlyticsHandler)
    factoryOf(::AmaliaPodcastDestinationReporting)
}

/**
 * List of modules to be provided to Koin.
 * These define dependency injection for the destination.
 */
val destinationPodcastDataModules: List<Module> = listOf(amaliaModule, mapperModule, dataModule, reportingModule)
