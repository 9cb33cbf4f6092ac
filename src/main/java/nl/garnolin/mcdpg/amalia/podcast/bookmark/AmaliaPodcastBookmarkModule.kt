package nl.garnolin.mcdpg.amalia.podcast.bookmark

import kotlin.reflect.KClass

import org.koin.core.module.Module

import android.content.Context

import ng.AmaliaPlayerDependencies

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.podcastBookmarkModules

/**
 * Bookmark icons default to the bundled drawables; the text labels stay null unless the host app
 * supplies them.
 */
public class AmaliaPodcastBookmarkModule(
    internal val addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
    internal val removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved,
    internal val addBookmarkText: String? = null,
    internal val removeBookmarkText: String? = null,
) : AmaliaModule {

    override fun provideKoinModules(): List<Module> = podcastBookmarkModules

    /**
     * Declares every player dependency as required, so the player must be set up before this
     * module.
     */
    override fun requiredDependencies(): Set<KClass<*>> = AmaliaPlayerDependencies.all

    /**
     * Needs no setup at install time; everything it uses comes from the Koin modules.
     */
    override fun install(context: Context) = Unit
}
