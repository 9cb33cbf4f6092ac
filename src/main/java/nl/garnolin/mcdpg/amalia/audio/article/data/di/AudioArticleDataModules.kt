package nl.garnolin.mcdpg.amalia.audio.article.data.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.article.data.intent.AmaliaElveNiaIntentResolver
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaMapper
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.AmaliaElveNiaRepository
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.ElveNiaUrnApi
import nl.garnolin.mcdpg.amalia.audio.article.data.repo.network.client.ElveNiaHttpClientProvider
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import org.koin.dsl.module

/**
 * Koin DI registration for the audio article data module.
 *
 * The [AmaliaAudioArticleDataModule] instance is looked up in the
 * [AmaliaModuleRegistry] and fails if none is registered.
 */
private val amaliaModule = module {
    // Resolved once and cached as a singleton; a missing registration fails with an exception on
    // first injection, not at module load.
    single {
        get<AmaliaModuleRegistry>().get(AmaliaAudioArticleDataModule::class)
            ?: error("No module registered for ${AmaliaAudioArticleDataModule::class}")
    }
}

/**
 * Factories create a fresh provider per lookup, so each ElveNiaUrnApi gets the http client of
 * a newly built provider.
 */
private val networkModule = module {

    //region Http client provider

    factory {
        // Uses the lenient network Json rather than the default instance, so the response parsing
        // tolerance follows that qualifier.
        ElveNiaHttpClientProvider(
            ktorClientFactory = get(),
            json = get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
            myChannelsBrandHeaderInterceptor = get(),
            environmentProvider = get(),
            sdkSettings = get(),
        )
    }

    //endregion Http client provider
    //region API

    factory { ElveNiaUrnApi(get<ElveNiaHttpClientProvider>().httpClient) }

    //endregion API
}

private val mapperModule = module {

    factory { AmaliaElveNiaMapper() }
}

private val repositoryModule = module {

    // Arguments are matched by constructor position; reordering its parameters changes which
    // binding each one gets if types overlap.
    factory { AmaliaElveNiaRepository(get(), get(), get()) }
}

private val resolverModule = module {

    factory {
        // Depends on a networkExceptionMapper binding that this list does not provide, so another
        // loaded module must supply it.
        AmaliaElveNiaIntentResolver(
            repository = get(),
            mapper = get(),
            exceptionMapper = get(),
        )
    }
}

/**
 * All Koin modules provided by the audio article data module.
 */
val audioArticleDataModules = listOf(
    amaliaModule,
    networkModule,
    mapperModule,
    repositoryModule,
    resolverModule,
)
