/*
 * Supplies Koin with the theme module already held by AmaliaModuleRegistry.
 */
package nl.garnolin.mcdpg.amalia.theme.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.theme.AmaliaThemeModule
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single<AmaliaThemeModule> {
        // Resolution fails with an error when the registry holds no theme module.
        get<AmaliaModuleRegistry>()
            .get(AmaliaThemeModule::class)
            ?: error("No module registered for ${AmaliaThemeModule::class}")
    }
}

public val themeModules: List<Module> = listOf(amaliaModule)
