package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import dependencies.AuthCoreDependencies
import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

class AmaliaAuthCoreModule @JvmOverloads constructor(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider()
) : AmaliaModule {
    override fun requiredDependencies() = AuthCoreDependencies.requiredDependencies()

    /**
     * Nothing to set up here; this module's setup comes entirely from the Koin modules it
     * provides.
     */
    override fun install(context: Context) {}

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules() = authModules
}
