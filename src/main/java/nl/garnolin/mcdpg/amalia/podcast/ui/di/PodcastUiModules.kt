/*
 * Declares Koin definitions for the podcast UI: two embed view models that take a runtime
 * argument, a factory for the playlist item mapper, and a singleton that takes the podcast UI
 * module from the module registry. Callers load everything through podcastUiModules.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.di

import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.MCDPGAudioPlayerCoordinator
import nl.garnolin.mcdpg.amalia.podcast.ui.AmaliaPodcastUiModule
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbedViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemMapper
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbedViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// Exposes the podcast UI module that was registered in the module registry.
private val amaliaModule = module {
    // Created once, on first request; a missing registration only fails at that point with an
    // IllegalStateException.
    single<AmaliaPodcastUiModule> {
        val module = get<AmaliaModuleRegistry>().get(AmaliaPodcastUiModule::class)
            ?: error("No module registered for ${AmaliaPodcastUiModule::class}")
        module as AmaliaPodcastUiModule
    }
}

private val viewModelModule = module {
    // The podcastId comes from parameters passed at the injection site. The coordinator object is
    // passed directly, and every get() is matched by type to the constructor's parameter at that
    // position.
    viewModel { (podcastId: String) ->
        PodcastSingleEmbedViewModel(
            podcastId,
            get(),
            get(),
            MCDPGAudioPlayerCoordinator,
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Built like the single embed view model, but keyed by a playlist slug.
    viewModel { (playlistSlug: PodcastPlaylistSlug) ->
        PodcastPlaylistEmbedViewModel(
            playlistSlug,
            get(),
            get(),
            get(),
            MCDPGAudioPlayerCoordinator,
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

private val podcastPlaylistEmbedModule = module {
    // Gives a new mapper on every request, with its constructor arguments resolved from Koin.
    factoryOf(::PodcastPlaylistItemMapper)
}

val podcastUiModules = listOf(
    podcastPlaylistEmbedModule,
    viewModelModule,
    amaliaModule
)
