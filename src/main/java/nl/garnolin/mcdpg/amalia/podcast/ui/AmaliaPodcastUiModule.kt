package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.audio.queue.AmaliaAudioQueueModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import nl.garnolin.mcdpg.amalia.podcast.ui.di.podcastUiModules
import org.koin.core.module.Module

/**
 * The feature set is supplied lazily through a function and defaults to none, so no optional
 * podcast UI features are enabled unless the host passes them.
 */
public class AmaliaPodcastUiModule(internal val featureProvider: () -> Set<MCDPGPodcastUiFeature> = { emptySet() }) : AmaliaModule {

    /**
     * The module classes that this module depends on.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaAudioPlaybackModule::class,
        AmaliaAudioQueueModule::class,
        AmaliaPlayerAudioModule::class,
        AmaliaPodcastBookmarkModule::class,
        AmaliaPodcastDataModule::class,
    )

    // Supplies the Koin definitions for the podcast UI.
    override fun provideKoinModules(): List<Module> = podcastUiModules

    /**
     * Method that is called when the module is installed
     * @param context which can be used to instantiate objects.
     */
    override fun install(context: Context) {
    }
}
