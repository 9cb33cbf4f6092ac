/*
 * Wires the audio data layer into Koin as three modules. The first resolves the audio data module
 * from the module registry, the second builds HTTP clients and API wrappers, and the third builds
 * repositories on top of those APIs. Resolution runs from repository to API to a qualified HTTP
 * client. Config requests use a dedicated client keyed by the audio-config qualifier, while item
 * requests reuse the shared network client. The modules are exposed together in one list for
 * loading.
 */
package nl.garnolin.mcdpg.amalia.audio.data.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioConfigApi
import nl.garnolin.mcdpg.amalia.audio.data.network.AmaliaAudioItemApi
import nl.garnolin.mcdpg.amalia.audio.data.network.client.AudioConfigClientProvider
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioConfigRepository
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaAudioDataModule> {
            val registry = get<AmaliaModuleRegistry>()
            // Resolution fails with an error the first time this single is requested if nothing
            // was registered for this class. After a success, the instance is cached.
            registry.get(AmaliaAudioDataModule::class)
                ?: error("No module registered for ${AmaliaAudioDataModule::class}")
        }
    }

private val apiModule =
    module {
        // Built once. Only the provider's client is kept, and the provider itself is not bound in
        // Koin. The client is set up with the lenient JSON instance and the brand header
        // interceptor.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierAudioData.audioConfigClient) {
            AudioConfigClientProvider(
                environmentProvider = get<EnvironmentProvider>(),
                ktorClientFactory = get<AmaliaKtorClientFactory>(),
                sdkSettings = get<AmaliaSdkSettings>(),
                json = get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                myChannelsBrandHeaderInterceptor = get<MyChannelsBrandHeaderInterceptor>(),
            ).httpClient
        }

        // As a factory, each injection creates a new wrapper, but all of them share the single
        // config client.
        factory<AmaliaAudioConfigApi> {
            AmaliaAudioConfigApi(
                configClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierAudioData.audioConfigClient),
            )
        }

        // Takes the network layer's shared client, not the config client.
        factory<AmaliaAudioItemApi> {
            AmaliaAudioItemApi(
                mcWorldHttpClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            )
        }
    }

private val repositoryModule =
    module {
        // As a single, the factory-made API is resolved once and held for the repository's
        // lifetime. The repository also receives the IO dispatcher.
        single<AmaliaAudioConfigRepository> {
            AmaliaAudioConfigRepository(
                api = get<AmaliaAudioConfigApi>(),
                ioDispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }

        single<AmaliaAudioItemRepository> {
            AmaliaAudioItemRepository(
                api = get<AmaliaAudioItemApi>(),
            )
        }
    }

/**
 * The repository module depends on bindings from the API module, so both must be loaded together.
 */
val audioDataModules =
    listOf(
        amaliaModule,
        apiModule,
        repositoryModule,
    )
