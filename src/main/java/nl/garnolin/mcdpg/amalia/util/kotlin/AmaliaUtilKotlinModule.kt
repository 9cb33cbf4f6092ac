/*
 * Registers the util-kotlin Koin definitions with the Amalia module system, needs no other modules
 * and does no work at install time.
 */
package nl.garnolin.mcdpg.amalia.util.kotlin

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import org.koin.core.module.Module

internal object AmaliaUtilKotlinModule : AmaliaModule {

    override fun provideKoinModules(): List<Module> = utilKotlinModules

    /**
     * Its definitions need nothing from other modules.
     */
    override fun requiredDependencies(): Set<KClass<*>> = emptySet()

    /**
     * Nothing runs at install; this module contributes only through its Koin modules.
     */
    override fun install(context: Context) {
        // Does nothing
    }
}
