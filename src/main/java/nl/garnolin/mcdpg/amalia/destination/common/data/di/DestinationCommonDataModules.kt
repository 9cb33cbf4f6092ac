/*
 * Supplies a Koin singleton of AmaliaDestinationCommonDataModule by fetching it from
 * AmaliaModuleRegistry, which must also resolve in the same Koin graph;
 * destinationCommonDataModules exposes this one definition.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.di

import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.dsl.module

private val amaliaModule =
    module {
        single<AmaliaDestinationCommonDataModule> {
            // A missing registration fails with IllegalStateException on first resolution.
            val module: AmaliaModule =
                get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonDataModule::class)
                    ?: error("No module registered for ${AmaliaDestinationCommonDataModule::class}")
            // Throws ClassCastException if the registered entry has another type.
            module as AmaliaDestinationCommonDataModule
        }
    }

val destinationCommonDataModules = listOf(amaliaModule)
