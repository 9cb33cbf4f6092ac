package nl.garnolin.mcdpg.amalia.module.definition

import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module

/**
 * Implementations are installed first, then onInstallationCompleted runs once every module has
 * been installed.
 */
interface AmaliaModule {

    /**
     * Any of the modules which this module needs to function.
     *
     * @return the modules required by this module to function.
     */
    fun requiredDependencies(): Set<KClass<*>>

    /**
     * The modules provided by this module.
     *
     * @return the modules provided by this module.
     */
    fun provideKoinModules(): List<Module>

    /**
     * Installs this module.
     */
    fun install(context: Context)

    /**
     * Called after all the modules have installed.
     */
    fun onInstallationCompleted() {}
}
