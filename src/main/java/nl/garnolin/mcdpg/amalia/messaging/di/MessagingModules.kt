package nl.garnolin.mcdpg.amalia.messaging.di

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    /**
     * Singleton for the base AmaliaModule definitions
     */
    single {
        // Fails at resolution time when the registry holds no messaging module, naming the missing
        // class in the error.
        val module = get<AmaliaModuleRegistry>().get(AmaliaMessagingModule::class)
            ?: error("No module registered for ${AmaliaMessagingModule::class}")
        // The cast is unchecked for other types: a different class registered under this key
        // throws here.
        module as AmaliaMessagingModule
    }

    /**
     * The platform message handler
     */
    single {
        // Exposes the handler passed to the module's constructor, so injection yields that same
        // instance.
        get<AmaliaMessagingModule>().messageHandler
    }
}

/**
 * List of Koin modules for the 'Messaging' AmaliaModule
 */
public val messagingModules: List<Module> = listOf(amaliaModule)
