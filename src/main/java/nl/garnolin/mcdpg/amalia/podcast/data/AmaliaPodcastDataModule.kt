/*
 * Registers the podcast data layer with the Amalia module system: the Koin definitions come from
 * podcastDataModules, and the audio data, media data and network modules are declared as required
 * dependencies.
 */
package nl.garnolin.mcdpg.amalia.podcast.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.audio.data.AmaliaAudioDataModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.podcast.data.di.podcastDataModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia module for podcasts data
 *
 * Provides data services and respective data sources for podcasts
 */
public object AmaliaPodcastDataModule : AmaliaModule {
    override fun provideKoinModules(): List<Module> = podcastDataModules

    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(AmaliaAudioDataModule::class, AmaliaMediaDataModule::class, AmaliaNetworkModule::class)

    override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    /**
     * Nothing is done with the context here, so this module contributes only its Koin modules and
     * its dependency set.
     */
    override fun install(context: Context) {
    }
}
