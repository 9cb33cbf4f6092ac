package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import dependency.InstallableModule
import dependency.OptInSource
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.getPodcastUiModules
import org.koin.core.module.Module

/**
 * The feature set is supplied lazily through a function and defaults to none, so no optional
 * podcast UI features are enabled unless the host passes them.
 */
public class AmaliaPodcastUiModule(internal val featureProvider: () -> Set<MCDPGPodcastUiFeature> = { emptySet() }) : AmaliaModule {

    /**
     * The list of [InstallableModule] that this module depends on.
     */
    override fun requiredDependencies(): Set<InstallableModule> = OptInSource.requiredModules()

    // Supplies the Koin definitions for the podcast UI.
    override fun provideKoinModules(): List<Module> = getPodcastUiModules()

    /**
     * Method that is called when the module is installed
     * @param context which can be used to instantiate objects.
     */
    override fun install(context: Context) {
    }
}
