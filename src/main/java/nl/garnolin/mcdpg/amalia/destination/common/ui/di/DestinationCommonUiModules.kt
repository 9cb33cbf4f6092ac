/*
 * Builds the Koin definitions for the destination common UI feature: one exposes the registered
 * AmaliaDestinationCommonUiModule as a singleton, the other wires screen size calculators into a
 * dimension provider.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.di

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.compose.screensize.DefaultScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

private val amaliaModule =
    module {
        // Resolved once, on first request, from AmaliaModuleRegistry; throws IllegalStateException
        // when nothing is registered, so the registry must hold this module before it is injected.
        single {
            // Return the Module instance
            (get<AmaliaModuleRegistry>().get(AmaliaDestinationCommonUiModule::class)
                ?: throw IllegalStateException("No module registered for ${AmaliaDestinationCommonUiModule::class}"))
                as AmaliaDestinationCommonUiModule
        }
    }
private val screenSizeModule =
    module {
        // Factories create a new instance for each injection.
        factory { ScreenSizeCategoryCalculator() }
        factory { ScreenSizeDimensionCalculator() }
        factory<ScreenSizeDimensionProvider> {
            // Context and hardwareInfo must come from other Koin modules; the two calculators come
            // from the factories above.
            DefaultScreenSizeDimensionProvider(
                context = get<Context>(),
                hardwareInfo = get(),
                screenSizeCategoryCalculator = get(),
                dimensionCalculator = get(),
            )
        }
    }

public val destinationCommonUiModules: List<Module> =
    listOf(amaliaModule, screenSizeModule)
