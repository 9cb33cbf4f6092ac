/*
 * Registers the video data layer with Koin. The registered video data module and its privacy
 * handler are held as singletons, while the APIs, auth gate, mapper, repositories and intent
 * resolver are rebuilt on every lookup. Each get() is resolved lazily by type, so the intent
 * resolver pulls repositories and a mapper that in turn pull the APIs and the privacy handler.
 */
package nl.garnolin.mcdpg.amalia.video.data.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.video.data.AmaliaVideoDataModule
import nl.garnolin.mcdpg.amalia.video.data.api.AdTagApi
import nl.garnolin.mcdpg.amalia.video.data.api.VideoApi
import nl.garnolin.mcdpg.amalia.video.data.auth.AmaliaVideoAuthGate
import nl.garnolin.mcdpg.amalia.video.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.video.data.repository.AmaliaVideoRepository
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val registry: AmaliaModuleRegistry = get()
        // An unregistered module makes the first resolution fail with IllegalStateException, not
        // startup.
        val module: AmaliaModule = registry.get(AmaliaVideoDataModule::class)
            ?: error("No module registered for ${AmaliaVideoDataModule::class}")
        // Throws ClassCastException if the registry holds another type under this class key.
        module as AmaliaVideoDataModule
    }

    // Cached at first resolution, so every VideoMapper receives the same privacy handler instance.
    single {
        get<AmaliaVideoDataModule>().privacyHandler
    }
}

private val apiModule = module {
    // The qualifier picks the ad HTTP client, distinct from the client VideoApi gets.
    factory {
        val settings: AmaliaSdkSettings = get()
        AdTagApi(
            get(qualifier = AmaliaKoinQualifierNetwork.adHttpClient), settings
        )
    }

    factory {
        val provider: AmaliaDeviceIdProvider = get()
        VideoApi(
            get(qualifier = AmaliaKoinQualifierNetwork.mcWorldHttpClient), provider
        )
    }
}

private val authModule = module {
    factory {
        AmaliaVideoAuthGate(
            authProvider = get(),
            monitor = get()
        )
    }
}

private val mapperModule = module {
    factory {
        VideoMapper(
            privacyHandler = get()
        )
    }
}

private val repositoryModule = module {
    // The single get() is matched by the constructor parameter's type.
    factory {
        AmaliaAdRepository(
            get()
        )
    }
    factory {
        AmaliaVideoRepository(
            get()
        )
    }
}

private val intentModule = module {
    factory {
        AmaliaVideoIntentResolver(
            adRepository = get(),
            exceptionMapper = get(),
            videoRepository = get(),
            videoMapper = get()
        )
    }
}


/**
 * Loaded alongside modules that supply the registry, settings, device id provider, qualified
 * clients, auth provider, monitor and exception mapper.
 */
val videoModernDataModules = listOf(
    amaliaModule,
    apiModule,
    authModule,
    mapperModule,
    repositoryModule,
    intentModule
)
