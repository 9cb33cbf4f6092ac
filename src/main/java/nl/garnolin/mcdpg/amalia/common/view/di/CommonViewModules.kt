/*
 * Supplies the Koin definitions for the common view module: one singleton that looks up this
 * module's registry entry.
 */
package nl.garnolin.mcdpg.amalia.common.view.di

import nl.garnolin.mcdpg.amalia.common.view.AmaliaCommonViewModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule = module {
    single {
        val moduleRegistry = get<AmaliaModuleRegistry>()
        // Koin builds the singleton lazily, so a missing entry throws only when it is first
        // resolved.
        moduleRegistry.get(AmaliaCommonViewModule::class)
            ?: error("No module registered for ${AmaliaCommonViewModule::class}")
    }
}

private val commonViewModules = listOf(amaliaModule)

fun getCommonViewModules(): List<Module> = commonViewModules
