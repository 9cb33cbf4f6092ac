package nl.garnolin.mcdpg.amalia.messaging

import Sh.d_2
import Ti.a_2
import android.content.Context
import messagingdependencies.MessagingDependencies
import nl.garnolin.mcdpg.amalia.messaging.di.messagingModules
import nl.garnolin.mcdpg.amalia.messaging.handler.MCDPGPlatformMessageHandler
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Amalia messaging module
 */
public class AmaliaMessagingModule(
    public val messageHandler: MCDPGPlatformMessageHandler
) : AmaliaModule {

    /**
     * Returns the shared Koin module list; its definitions look this module up from the registry
     * rather than receiving this instance.
     */
    override fun provideKoinModules(): List<a_2> {
        return messagingModules
    }

    override fun requiredDependencies(): Set<d_2> {
        return MessagingDependencies.required()
    }

    /**
     * Intentionally empty: this module only supplies its handler through Koin.
     */
    override fun install(context: Context) {
        // nothing to install
    }
}
