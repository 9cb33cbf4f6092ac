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
        // Resolves the module instance from the registry; fails at first injection if
        // AmaliaAudioDataModule was never registered, rather than returning null.
        single<AmaliaAudioDataModule> {
            val registry = get<AmaliaModuleRegistry>()
            (registry.get(AmaliaAudioDataModule::class)
                ?: error("No module registered for ${AmaliaAudioDataModule::class}")) as AmaliaAudioDataModule
        }
    }

private val apiModule =
    module {
        // Built once per container, so the config API shares one client; the provider wires
        // environment, settings, lenient JSON and the brand header interceptor.
        single<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierAudioData.audioConfigClient) {
            AudioConfigClientProvider(
                environmentProvider = get<EnvironmentProvider>(),
                factory = get<AmaliaKtorClientFactory>(),
                settings = get<AmaliaSdkSettings>(),
                apiJson = get<Json>(qualifier = AmaliaKoinQualifierNetwork.apiLenientJson),
                interceptor = get<MyChannelsBrandHeaderInterceptor>(),
            ).getHttpClient()
        }

        // Factory gives a new API wrapper per request, but it always reuses the qualified
        // singleton client.
        factory<AmaliaAudioConfigApi> {
            AmaliaAudioConfigApi(
                httpClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierAudioData.audioConfigClient),
            )
        }

        // Item API uses the shared network client under mcWorldHttpClient, not the audio config
        // client.
        factory<AmaliaAudioItemApi> {
            AmaliaAudioItemApi(
                httpClient = get<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient),
            )
        }
    }

private val repositoryModule =
    module {
        // Singleton so every consumer sees the same repository; network work is given the IO
        // dispatcher.
        single<AmaliaAudioConfigRepository> {
            AmaliaAudioConfigRepository(
                audioApi = get<AmaliaAudioConfigApi>(),
                dispatcher = get<CoroutineDispatcher>(qualifier = AmaliaKoinQualifierUtilKotlin.ioDispatcher),
            )
        }

        single<AmaliaAudioItemRepository> {
            AmaliaAudioItemRepository(
                audioApi = get<AmaliaAudioItemApi>(),
            )
        }
    }

/**
 * All three modules must be loaded together; each resolves bindings declared in another.
 */
val audioDataModules =
    listOf(
        amaliaModule,
        apiModule,
        repositoryModule,
    )
