package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import dependencies.ModuleDependencies
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.podcastDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia module for podcasts data
 *
 * Provides data services and respective data sources for podcasts
 */
public object AmaliaPodcastDataModule : AmaliaModule {
    /**
     * Koin definitions come from podcastDataModules; this object adds none of its own.
     */
    override fun provideKoinModules(): List<Module> = podcastDataModules

    override fun requiredDependencies(): Set<KClass<*>> = ModuleDependencies.requiredDependencies()

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    /**
     * No setup is needed here; all wiring happens through the Koin modules.
     */
    override fun install(context: Context) {
    }
}
