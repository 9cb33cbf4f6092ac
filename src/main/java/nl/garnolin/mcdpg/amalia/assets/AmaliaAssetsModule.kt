/*
 * Hooks the assets Koin modules into the Amalia module system; installing it does no work of its
 * own.
 */
package nl.garnolin.mcdpg.amalia.assets

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.di.assetsModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import kotlin.reflect.KClass
import org.koin.core.module.Module

public object AmaliaAssetsModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> {
        return assetsModules
    }

    override fun install(context: Context) {}

    /**
     * Empty, so no other module has to be installed before this one.
     */
    override fun requiredDependencies(): Set<KClass<*>> = emptySet()

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }
}
