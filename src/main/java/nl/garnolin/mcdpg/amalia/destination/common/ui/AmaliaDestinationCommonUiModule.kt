package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import dependencies.ModuleDependencies
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.common.ui.di.destinationCommonUiModules
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * spacingProvider defaults to a fresh MCDPGDestinationSpacingProvider; pass one in to override
 * spacing.
 */
public class AmaliaDestinationCommonUiModule(
    public val spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider(),
) : AmaliaModule {
    /**
     * Requires every module listed in ModuleDependencies.all().
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = ModuleDependencies.all()

    override fun provideKoinModules(): List<Module> = destinationCommonUiModules

    override fun install(context: Context) {
        // Nothing to install for this module
    }
}
