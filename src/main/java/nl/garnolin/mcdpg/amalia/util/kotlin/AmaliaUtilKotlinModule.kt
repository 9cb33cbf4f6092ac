package nl.garnolin.mcdpg.amalia.util.kotlin

import dependency.ModuleDependency
import injection.ModuleDeclaration
import android.content.Context
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.di.utilKotlinModules
import requirement.OptInSource

/**
 * Registers this module's Koin declarations and dependencies; it needs no setup at install time.
 */
internal object AmaliaUtilKotlinModule : AmaliaModule {

    override fun provideKoinModules(): List<ModuleDeclaration> = utilKotlinModules

    /**
     * The required dependencies are exactly those reported by OptInSource.
     */
    override fun requiredDependencies(): Set<ModuleDependency> = OptInSource.dependencies()

    override fun install(context: Context) {
        // Does nothing
    }
}
