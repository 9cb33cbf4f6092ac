/*
 * Koin definitions that expose the registered AmaliaPushProviderModule as a single and its
 * subscription provider as a factory.
 */
@file:JvmName("PushProviderModulesKt")

package nl.garnolin.mcdpg.amalia.push.provider.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule: Module = module {
    single {
        // Fails with IllegalStateException when the registry holds no module for this class.
        val module = get<AmaliaModuleRegistry>().get(AmaliaPushProviderModule::class)
            ?: error("No module registered for ${AmaliaPushProviderModule::class}")
        module as AmaliaPushProviderModule
    }
    factory {
        // Each request re-reads the property from the one module instance.
        get<AmaliaPushProviderModule>().pushSubscriptionProvider
    }
}

internal val pushProviderModules = listOf(amaliaModule)
