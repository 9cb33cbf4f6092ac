/*
 * Registers the Kijk destination data layer with Koin. It covers the registry-backed module
 * instance, a chain of mappers that ends in KijkPageMapper, one shared HTTP client provider, the
 * API and paging source factory that use its client, reporting handlers, and use cases that pair
 * the API with the page mapper. A request goes from the qualified client through
 * KijkDestinationApi into a use case, whose result KijkPageMapper converts. Koin resolves
 * definitions only when they are looked up, so mapperModule can depend on
 * KijkLoadableListSourceFactory even though dataModule comes later in the list.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.di

import org.koin.dsl.module
import nl.garnolin.mcdpg.amalia.destination.kijk.data.AmaliaDestinationKijkDataModule
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkComponentMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkLinkMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkMetaMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkPageMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkSectionMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkTagMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkTileMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.mapper.KijkWidgetMapper
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationApi
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.KijkDestinationHttpClientProvider
import nl.garnolin.mcdpg.amalia.destination.kijk.data.paging.KijkLoadableListSourceFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.AmaliaKijkDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.kijk.data.reporting.crashlytics.KijkDestinationCrashlyticsHandler
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkFeedbackUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkHomePageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkKeywordPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkPlaylistPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkProductionPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkSegmentPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkShowPageUseCase
import nl.garnolin.mcdpg.amalia.destination.kijk.data.usecase.AmaliaKijkShowsPageUseCase
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import kotlinx.serialization.json.Json

/**
 * The registry is queried only on the first lookup of this single, and every later lookup reuses
 * that result.
 */
private val amaliaModule =
    module {
        single<AmaliaDestinationKijkDataModule> {
            get<AmaliaModuleRegistry>().let {
                // A missing registration throws IllegalStateException on first lookup rather than
                // when the module is loaded, so the failure surfaces wherever the data module is
                // first injected.
                it.get(AmaliaDestinationKijkDataModule::class) ?: error("No module registered for ${AmaliaDestinationKijkDataModule::class}")
            }
        }
    }

private val mapperModule =
    module {
        // Every mapper here is a factory, so each lookup builds a new instance along with new
        // instances of any mappers it pulls in.
        factory {
            KijkLinkMapper()
        }

        factory {
            KijkMetaMapper()
        }

        factory {
            KijkTagMapper(get())
        }

        factory {
            KijkTileMapper(get())
        }

        factory {
            KijkComponentMapper(get())
        }

        // The locals are resolved in a different order from the constructor's parameters, so when
        // editing, match the argument positions rather than the order of the get calls.
        factory {
            val linkMapper = get<KijkLinkMapper>()
            val sourceFactory = get<KijkLoadableListSourceFactory>()
            val tileMapper = get<KijkTileMapper>()
            KijkSectionMapper(sourceFactory, linkMapper, tileMapper)
        }

        // Resolving a widget mapper also builds a new section mapper, tile mapper, tag mapper and
        // paging source factory, because each of those is a factory too.
        factory {
            val componentMapper = get<KijkComponentMapper>()
            val linkMapper = get<KijkLinkMapper>()
            val sectionMapper = get<KijkSectionMapper>()
            val tagMapper = get<KijkTagMapper>()
            KijkWidgetMapper(
                componentMapper,
                sectionMapper,
                linkMapper,
                tagMapper,
            )
        }

        // The page mapper sits at the top of the mapper chain, so each page use case receives a
        // mapper graph of its own.
        factory {
            val metaMapper = get<KijkMetaMapper>()
            val widgetMapper = get<KijkWidgetMapper>()
            val tagMapper = get<KijkTagMapper>()
            KijkPageMapper(widgetMapper, metaMapper, tagMapper)
        }
    }

private val httpModule =
    module {

        // This single is built once per container, using the lenient JSON configuration selected
        // by the network qualifier.
        single {
            val json = get<Json>(AmaliaKoinQualifierNetwork.apiLenientJson)
            val interceptor = get<MyChannelsBrandHeaderInterceptor>()
            val environmentProvider = get<EnvironmentProvider>()
            val clientFactory = get<AmaliaKtorClientFactory>()
            val settings = get<AmaliaSdkSettings>()
            KijkDestinationHttpClientProvider(clientFactory, json, interceptor, environmentProvider, settings)
        }

        // The client is read from the single provider, so every lookup under this qualifier
        // returns the provider's one httpClient. The qualifier keeps it apart from any other
        // AmaliaHttpClient definitions.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierKijkDestinationData.httpClient) {
            get<KijkDestinationHttpClientProvider>().httpClient
        }
    }

private val dataModule =
    module {
        factory {
            // Without the qualifier Koin would look for an unqualified AmaliaHttpClient, not the
            // Kijk client defined in httpModule.
            KijkDestinationApi(get(AmaliaKoinQualifierKijkDestinationData.httpClient))
        }

        factory {
            // Both dependencies are untyped get calls, so Koin infers their types from the
            // constructor's parameter types.
            KijkLoadableListSourceFactory(get(), get())
        }
    }

private val reportingModule =
    module {
        factory {
            KijkDestinationCrashlyticsHandler(get())
        }

        factory {
            AmaliaKijkDestinationReporting(get())
        }
    }

private val useCaseModule =
    module {
        // This use case is a single, so all injections share one instance, while the page use
        // cases below are factories and each injection gets a new one.
        single<AmaliaKijkFeedbackUseCase> {
            AmaliaKijkFeedbackUseCase(
                get(),
                get(),
            )
        }

        // Each page use case combines the factory API with a newly built KijkPageMapper graph, and
        // named arguments bind the two dependencies by parameter name.
        factory<AmaliaKijkHomePageUseCase> {
            AmaliaKijkHomePageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory<AmaliaKijkPlaylistPageUseCase> {
            AmaliaKijkPlaylistPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory<AmaliaKijkProductionPageUseCase> {
            AmaliaKijkProductionPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory<AmaliaKijkKeywordPageUseCase> {
            AmaliaKijkKeywordPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory<AmaliaKijkShowPageUseCase> {
            AmaliaKijkShowPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        factory<AmaliaKijkShowsPageUseCase> {
            AmaliaKijkShowsPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }

        // The segment page use case follows the same API and page mapper pattern as the other page
        // use cases.
        factory<AmaliaKijkSegmentPageUseCase> {
            AmaliaKijkSegmentPageUseCase(
                api = get(),
                pageMapper = get(),
            )
        }
    }

// Declared after the modules so that they are initialized before being collected
val kijkDestinationDataModules = listOf(
    amaliaModule,
    mapperModule,
    reportingModule,
    useCaseModule,
    httpModule,
    dataModule,
)
