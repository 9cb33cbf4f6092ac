/*
 * Plugs tracking into the module system by contributing the tracking Koin definitions, and needs
 * no setup when installed.
 */
package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import modules.ModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.trackingModules
import org.koin.core.module.Module

internal object AmaliaTrackingModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> = trackingModules

    override fun requiredDependencies() = ModuleRegistry.modules

    override fun install(context: Context) {
        // no op
    }
}
