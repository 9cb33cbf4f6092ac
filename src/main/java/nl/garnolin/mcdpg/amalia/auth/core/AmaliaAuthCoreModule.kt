/*
 * Registers the auth core with the Amalia module system: it declares which modules must be
 * present, does no work at install time and hands its dependency graph to Koin as authModules.
 */
package nl.garnolin.mcdpg.amalia.auth.core

import android.content.Context
import nl.garnolin.mcdpg.amalia.auth.core.di.authModules
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProvider
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGDefaultAuthProvider
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule

/**
 * JvmOverloads produces a no-argument constructor for Java callers, who then get a
 * MCDPGDefaultAuthProvider as authProvider.
 */
class AmaliaAuthCoreModule @JvmOverloads constructor(
    val authProvider: MCDPGAuthProvider = MCDPGDefaultAuthProvider()
) : AmaliaModule {
    // The gate takes the string provider, the Monitor and the main dispatcher from these modules.
    override fun requiredDependencies() =
        setOf(AmaliaAssetsModule::class, AmaliaMonitoringModule::class, AmaliaUtilKotlinModule::class)

    override fun install(context: Context) {}

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun provideKoinModules() = authModules
}
