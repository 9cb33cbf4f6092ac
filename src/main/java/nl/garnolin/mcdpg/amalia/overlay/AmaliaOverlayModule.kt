package nl.garnolin.mcdpg.amalia.overlay

import android.content.Context
import dependencies.Dependencies
import dependency.RequiredDependency
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.overlay.di.overlayModules
import org.koin.core.module.Module

/**
 * Module entry point that brings in the Koin modules from overlayModules and asks for the default
 * dependency set.
 */
public object AmaliaOverlayModule : AmaliaModule {

    /**
     * No setup is needed at install time, so this stays empty.
     */
    override fun install(context: Context) {}

    override fun requiredDependencies(): Set<RequiredDependency> {
        return Dependencies.defaults()
    }

    override fun provideKoinModules(): List<Module> {
        return overlayModules
    }

}
