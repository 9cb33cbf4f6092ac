/*
 * Registers the common view code as a module that supplies Koin definitions, does no work at
 * install time and depends on no other module.
 */
package nl.garnolin.mcdpg.amalia.common.view

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.view.di.getCommonViewModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

object AmaliaCommonViewModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        // Returns the shared list held by the di file.
        return getCommonViewModules()
    }

    override fun install(context: Context) {
        // Nothing to do here
    }

    /**
     * Its definitions need nothing from other modules.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> {
        return emptySet()
    }
}
