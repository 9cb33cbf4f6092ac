/*
 * Koin definitions for the SDK's networking: the registered network module's settings, factories
 * and interceptors for building HTTP clients, one lenient Json instance, and one client provider
 * per remote service. Providers are singles, so each service keeps one Ktor client. The qualified
 * AmaliaHttpClient factories just read that client off its provider. networkModules groups the
 * three definition sets for loading.
 */
package nl.garnolin.mcdpg.amalia.network.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.client.AmaliaKtorClientFactory
import nl.garnolin.mcdpg.amalia.network.client.OkHttpClientBuilderFactory
import nl.garnolin.mcdpg.amalia.network.client.ad.AdHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.mcworld.MyChannelsWorldHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.client.omny.OmnyHttpClientProvider
import nl.garnolin.mcdpg.amalia.network.environment.EnvironmentProvider
import nl.garnolin.mcdpg.amalia.network.interceptor.MyChannelsBrandHeaderInterceptor
import nl.garnolin.mcdpg.amalia.network.interceptor.TargetApiKeyInterceptor
import nl.garnolin.mcdpg.amalia.network.serialization.ApiJsonSerialFormatFactory
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    // Fails with an error at first resolution if no AmaliaNetworkModule was registered, since the
    // environments and everything built from them depend on it.
    single<AmaliaNetworkModule> {
        get<AmaliaModuleRegistry>().get(AmaliaNetworkModule::class)
            ?: error("No module registered for ${AmaliaNetworkModule::class}")
    }
}

private val clientFactoryModule: Module = module {
    // Factories build a new builder factory or interceptor for each request of one.
    // EnvironmentProvider is a single, so its URLs are fixed once it is resolved.
    factory { OkHttpClientBuilderFactory(get(), get()) }
    factory { AmaliaKtorClientFactory(get()) }
    single { EnvironmentProvider(get()) }
    factory { MyChannelsBrandHeaderInterceptor(get()) }
    factory { TargetApiKeyInterceptor(get()) }
    // The lenient Json is reachable only under its qualifier, and the providers below request it
    // by that qualifier.
    single<Json>(AmaliaKoinQualifierNetwork.apiLenientJson) { ApiJsonSerialFormatFactory().lenientJson }
}

// One provider, and so one Ktor client, per service; the clients are bound under their qualifiers.
private val httpClientModule: Module = module {
    single { AdHttpClientProvider(get(), get(), get(), get(), get(AmaliaKoinQualifierNetwork.apiLenientJson)) }
    single { MyChannelsWorldHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get(), get()) }
    single { OmnyHttpClientProvider(get(), get(AmaliaKoinQualifierNetwork.apiLenientJson), get(), get()) }
    // Declared as factory, yet each lookup returns the client held by the one provider single.
    factory<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.adHttpClient) { get<AdHttpClientProvider>().httpClient }
    factory<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient) { get<MyChannelsWorldHttpClientProvider>().httpClient }
    factory<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.omnyHttpClient) { get<OmnyHttpClientProvider>().httpClient }
}

internal val networkModules: List<Module> = listOf(amaliaModule, clientFactoryModule, httpClientModule)
