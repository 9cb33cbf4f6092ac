/*
 * Registers podcast bookmarking as an Amalia module. It carries the icons and optional labels for
 * the add and remove bookmark states, hands its Koin definitions from podcastBookmarkModules to
 * the module system, and does nothing of its own at install time.
 */
package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlin.reflect.KClass

import org.koin.core.module.Module

import android.content.Context

import nl.garnolin.mcdpg.amalia.messaging.AmaliaMessagingModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.podcastBookmarkModules
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule

/**
 * Image values are drawable resource ids; both texts default to null.
 */
public class AmaliaPodcastBookmarkModule(
    internal val addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
    internal val removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved,
    internal val addBookmarkText: String? = null,
    internal val removeBookmarkText: String? = null,
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = podcastBookmarkModules

    /**
     * Declares the podcast data, messaging and tracking modules the bookmarks use as required, so
     * they are set up before this module.
     */
    override fun requiredDependencies(): Set<KClass<*>> =
        setOf(AmaliaMessagingModule::class, AmaliaPodcastDataModule::class, AmaliaTrackingModule::class)

    /**
     * Install does nothing; this module only contributes Koin definitions and dependency
     * declarations.
     */
    override fun install(context: Context) = Unit
}
