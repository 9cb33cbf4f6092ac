/*
 * Sets up the Koin bindings for tracking and combines three modules into one list. The tracking
 * module instance comes from the module registry. Dispatchers and event factories are built fresh
 * for each request. One observer pool is shared under two types, and an external-tracking HTTP
 * client is exposed under a qualifier.
 */
package nl.garnolin.mcdpg.amalia.tracking.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.AmaliaTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.MCDPGTrackingObserverPoolProvider
import nl.garnolin.mcdpg.amalia.tracking.dispatcher.TrackingObserverPool
import nl.garnolin.mcdpg.amalia.tracking.external.AmaliaExternalTrackingHttpClientProvider
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.destination.AmaliaGameDestinationPlayerTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingDispatcher
import nl.garnolin.mcdpg.amalia.tracking.game.legacy.AmaliaLegacyGameTrackingEventFactory
import nl.garnolin.mcdpg.amalia.tracking.interaction.AmaliaInteractionTrackingEventBuilderFactory
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

private val amaliaModule =
    module {
        // The tracking module instance is looked up in the registry and must have been registered before
        single<AmaliaTrackingModule> {
            (get<AmaliaModuleRegistry>().get(AmaliaTrackingModule::class) ?: error("No module registered for ${AmaliaTrackingModule::class}")) as AmaliaTrackingModule
        }
    }

private val trackingModule: Module =
    module {
        // factoryOf makes a new dispatcher on every lookup and fills its constructor parameters
        // from the graph.
        factoryOf(::AmaliaTrackingDispatcher)

        singleOf(::TrackingObserverPool)
        // This binds the same singleton under the provider type, so callers of either type share
        // one pool of observers.
        single<MCDPGTrackingObserverPoolProvider> { get<TrackingObserverPool>() }

        factory<AmaliaInteractionTrackingEventBuilderFactory> {
            AmaliaInteractionTrackingEventBuilderFactory(get<HardwareInfo>())
        }

        factory<AmaliaLegacyGameTrackingEventFactory> { AmaliaLegacyGameTrackingEventFactory() }
        factory<AmaliaLegacyGameTrackingDispatcher> { AmaliaLegacyGameTrackingDispatcher(get()) }
        factory<AmaliaGameDestinationPlayerTrackingEventFactory> { AmaliaGameDestinationPlayerTrackingEventFactory() }
        factory<AmaliaGameDestinationPlayerTrackingDispatcher> { AmaliaGameDestinationPlayerTrackingDispatcher(get()) }
    }

private val externalModule =
    module {
        factory {
            AmaliaExternalTrackingHttpClientProvider(get(), get())
        }

        // Callers must request this with the same qualifier. An unqualified
        // get<AmaliaHttpClient>() does not match it.
        factory<AmaliaHttpClient>(qualifier = AmaliaKoinQualifierTracking.externalTrackingHttpClient) {
            get<AmaliaExternalTrackingHttpClientProvider>().httpClient
        }
    }

/**
 * Koin creates definitions lazily, so the registry lookup runs only when AmaliaTrackingModule is
 * first requested, not when the list is loaded.
 */
public val trackingModules: List<Module> = listOf(amaliaModule, trackingModule, externalModule)
