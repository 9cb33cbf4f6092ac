/*
 * Wraps a caller-supplied MCDPGPlatformMessageHandler as an AmaliaModule; the messagingModules
 * Koin definitions look this instance up in AmaliaModuleRegistry and expose its messageHandler as
 * a singleton.
 */
package nl.garnolin.mcdpg.amalia.messaging

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.messaging.di.messagingModules
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia messaging module
 */
public class AmaliaMessagingModule(
    public val messageHandler: MCDPGPlatformMessageHandler
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return messagingModules
    }

    /**
     * Declares no dependencies on other Amalia modules.
     */
    override fun requiredDependencies(): Set<KClass<*>> {
        return emptySet()
    }

    override fun install(context: Context) {
        // nothing to install
    }
}
