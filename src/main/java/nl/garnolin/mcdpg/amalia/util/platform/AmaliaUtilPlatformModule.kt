/*
 * Plugs the util-platform Koin definitions into the Amalia module system, doing no work of its own
 * at install or completion time.
 */
package nl.garnolin.mcdpg.amalia.util.platform

import android.content.Context
import app.modules3.ModuleSet
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.platform.di.utilPlatformModules
import org.koin.core.module.Module

internal object AmaliaUtilPlatformModule : AmaliaModule {

    override fun install(context: Context) = Unit

    /**
     * Hands over the shared utilPlatformModules list as it stands, without building new modules on
     * each call.
     */
    override fun provideKoinModules(): List<Module> = utilPlatformModules

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    override fun requiredDependencies(): Set<KClass<*>> {
        // The util-kotlin dispatchers are the only definitions it takes from another module.
        return ModuleSet.Modules
    }
}
