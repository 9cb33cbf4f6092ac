package nl.garnolin.mcdpg.amalia.common.compose

import android.content.Context
import dependencies.CommonComposeDependencies
import dependency.ModuleDependency
import nl.garnolin.mcdpg.amalia.common.compose.di.commonComposeModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Amalia module exposing the Koin modules of `common-compose`.
 */
public object AmaliaCommonComposeModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = commonComposeModules

    override fun requiredDependencies(): Set<ModuleDependency> = CommonComposeDependencies.requiredDependencies()

    /**
     * Nothing to set up at install time; this module contributes only Koin definitions and
     * dependency declarations.
     */
    override fun install(context: Context) = Unit
}
