package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationAnalyticsEventFactory
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.destination.games.AmaliaDestinationGamesModule
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.BundlePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.tracking.GamesDestinationDefaultPropertiesProviderImpl
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.dsl.factoryOf

private val amaliaModule =
    org.koin.dsl.module {
        // Resolved once per Koin container; a missing registration fails at first resolution with
        // IllegalStateException, not at startup. The cast only changes the static type of what the
        // registry returned for this key.
        single<AmaliaDestinationGamesModule> {
            // The games module instance comes from the registry of installed Amalia modules
            val amaliaModules = get<AmaliaModuleRegistry>()
            (amaliaModules.get(AmaliaDestinationGamesModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaDestinationGamesModule::class}"))
                as AmaliaDestinationGamesModule
        }
    }

private val usecaseModule =
    org.koin.dsl.module {
    }

private val uiModule =
    org.koin.dsl.module {
    }

private val viewStateConverterModule =
    org.koin.dsl.module {
    }

private val viewModelModule =
    org.koin.dsl.module {
    }

private val trackingModule =
    org.koin.dsl.module {
    }

private val analyticsGenerator =
    org.koin.dsl.module {
        // Bound to the interface so consumers depend on GamesDestinationDefaultPropertiesProvider;
        // factory means each injection gets a fresh instance.
        factory<GamesDestinationDefaultPropertiesProvider> { GamesDestinationDefaultPropertiesProviderImpl(get()) }
        // factoryOf resolves every constructor parameter with get(), so each must already have a
        // definition in the loaded modules.
        factoryOf(::GamesDestinationAnalyticsEventFactory)
    }

private val screenSizeProviderModule =
    org.koin.dsl.module {
        factoryOf(::HomePageScreenSizeDimensionProvider)

        factoryOf(::DetailPageScreenSizeDimensionProvider)

        factoryOf(::BundlePageScreenSizeDimensionProvider)
    }

private val themeModule =
    org.koin.dsl.module {
    }

/**
 * Every module here must be loaded together; the empty ones change nothing in the graph yet.
 */
val gamesDestinationModules =
    listOf(
        amaliaModule,
        usecaseModule,
        viewStateConverterModule,
        viewModelModule,
        uiModule,
        screenSizeProviderModule,
        themeModule,
        trackingModule,
        analyticsGenerator,
    )
