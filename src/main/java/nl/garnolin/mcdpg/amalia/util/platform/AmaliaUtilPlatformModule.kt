package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.getUtilPlatformModules
import org.koin.core.module.Module

/**
 * Registers this module's Koin definitions and uses the default dependency set; it needs no setup
 * of its own when installed.
 */
internal object AmaliaUtilPlatformModule : AmaliaModule {

    override fun install(context: Context) = Unit

    override fun provideKoinModules(): List<Module> = getUtilPlatformModules()

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        // Declares no extra dependencies beyond the shared defaults.
        return ModuleDependencies.defaults()
    }
}
