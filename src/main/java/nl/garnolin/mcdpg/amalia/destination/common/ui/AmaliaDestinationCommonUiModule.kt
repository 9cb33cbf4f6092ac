/*
 * Declares the destination common UI feature to the module system: it depends on the common
 * compose module, installs nothing at startup, and keeps a spacing provider that callers can
 * replace.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.destination.common.ui.di.destinationCommonUiModules
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

public class AmaliaDestinationCommonUiModule(
    public val spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider(),
) : AmaliaModule {
    /**
     * Requires the common compose module.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = setOf(AmaliaCommonComposeModule::class)

    /**
     * These Koin definitions resolve this class back from the module registry, so resolving it
     * needs an instance registered there.
     */
    override fun provideKoinModules(): List<Module> = destinationCommonUiModules

    override fun install(context: Context) {
        // Nothing to install for this module
    }
}
