/*
 * Registers the destination common data code as a module that hands over its Koin definitions,
 * does no work at install time and requires no other module.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.common.data.di.destinationCommonDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module
import kotlin.reflect.KClass

object AmaliaDestinationCommonDataModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> {
        // Returns the list defined in the di package, not a new one.
        return destinationCommonDataModules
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
