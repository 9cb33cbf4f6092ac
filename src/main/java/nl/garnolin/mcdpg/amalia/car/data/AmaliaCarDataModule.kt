package nl.garnolin.mcdpg.amalia.car.data

import android.content.Context
import dependency.Dependency
import org.koin.core.module.Module
import requirement.OptInSource
import nl.garnolin.mcdpg.amalia.car.data.di.getCarDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * `AmaliaCarDataModule` is a [AmaliaModule] implementation for the Amalia Car Data SDK module.
 *
 * - Registers the Koin DI module for car data dependencies.
 * - Provides access to the required SDK dependencies.
 */
public object AmaliaCarDataModule : AmaliaModule {
    /**
     * Provides the Koin dependency injection modules for Amalia Car Data.
     *
     * @return A list of Koin module declarations.
     */
    override fun provideKoinModules(): List<Module> = getCarDataModules()

    /**
     * Specifies the required dependencies for Amalia Car Data.
     *
     * @return A set of [Dependency] objects representing the necessary dependencies.
     */
    override fun requiredDependencies(): Set<Dependency> =
        OptInSource.dependencies()

    /**
     * Installs the module. No installation work is needed for this module.
     *
     * @param context The application context.
     */
    override fun install(context: Context) {
    }
}
