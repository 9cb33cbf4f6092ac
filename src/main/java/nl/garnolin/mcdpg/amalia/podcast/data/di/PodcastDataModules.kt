/*
 * Declares the Koin bindings for the podcast data layer and gathers them into one list for
 * registration. The data module instance is looked up in the module registry instead of being
 * constructed here. Five of the seven bindings are factories, so each injection gets a new
 * instance, while the data module and the ID provider are singletons.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolver
import nl.garnolin.mcdpg.amalia.podcast.data.mcid.MCDPGMcIdProvider
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastRepository
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

/**
 * Koin module for podcast data Dependency Injection (DI).
 */

private val podcastDataModule =
    module {
        // The data module instance comes from the module registry, not from a new construction
        single {
            (
                get<AmaliaModuleRegistry>().get(AmaliaPodcastDataModule::class)
                    ?: error("No module registered for ${AmaliaPodcastDataModule::class}")
            ) as AmaliaPodcastDataModule
        }
    }

private val apiModule =
    module {
        // The HTTP client is resolved through the mcWorldHttpClient qualifier, so a client bound
        // under that qualifier must exist before the API is created.
        factory { PodcastDataApi(get(AmaliaKoinQualifierNetwork.mcWorldHttpClient)) }
    }

private val resolverModule =
    module {
        factoryOf(::AmaliaPodcastIntentResolver)
    }

private val mapperModule =
    module {
        factoryOf(::AmaliaPodcastMapper)
    }

private val repositoryModule =
    module {
        // factoryOf resolves every constructor parameter from the Koin graph, so all of the
        // repository's dependencies must be bound somewhere.
        factoryOf(::AmaliaPodcastRepository)
    }

private val usecaseModule =
    module {
        factoryOf(::AmaliaFilterPodcastsUseCase)
    }

private val mcIdModule =
    module {
        // singleOf keeps one provider for the lifetime of the Koin container, unlike the factories
        // above.
        singleOf(::MCDPGMcIdProvider)
    }

/**
 * List of podcast data Koin module declarations.
 */
val podcastDataModules = listOf(podcastDataModule, apiModule, resolverModule, mapperModule, repositoryModule, usecaseModule, mcIdModule)
