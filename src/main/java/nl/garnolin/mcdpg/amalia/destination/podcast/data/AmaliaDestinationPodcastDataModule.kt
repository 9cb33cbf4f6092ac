package nl.garnolin.mcdpg.amalia.destination.podcast.data

import android.content.Context
import kotlin.reflect.KClass
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.destination.common.data.AmaliaDestinationCommonDataModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.di.destinationPodcastDataModules
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule

/**
 * Amalia Destination Podcast Data Module implementation that handles the describing and
 * providing dependencies as well as performing all necessary actions for installing this module.
 */
public object AmaliaDestinationPodcastDataModule : AmaliaModule {
    /**
     * Exposes the shared list of Koin definitions for this data layer so the host can load them.
     */
    override fun provideKoinModules(): List<Module> = destinationPodcastDataModules
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaDestinationCommonDataModule::class,
        AmaliaMediaFavouritesModule::class,
        AmaliaPodcastDataModule::class,
    )
    /**
     * Installing needs no runtime setup; only the Koin modules and the declared dependencies are
     * contributed.
     */
    override fun install(context: Context) = Unit
}
