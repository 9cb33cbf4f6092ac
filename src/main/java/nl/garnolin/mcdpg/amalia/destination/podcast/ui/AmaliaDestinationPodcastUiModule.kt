/*
 * Describes the podcast destination UI as an AmaliaModule. It carries the toolbar, font, colour,
 * navigation and feature settings. It installs nothing itself, hands its Koin definitions to the
 * module system, and names the four modules it depends on. featureProvider defaults to an empty
 * set, so neither Bookmark nor Favourites is enabled unless a provider is passed.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.audio.playback.AmaliaAudioPlaybackModule
import nl.garnolin.mcdpg.amalia.destination.common.ui.AmaliaDestinationCommonUiModule
import nl.garnolin.mcdpg.amalia.destination.podcast.data.AmaliaDestinationPodcastDataModule

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.di.destinationPodcastUiModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsFont
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule
import org.koin.core.module.Module

/**
 * Module for the podcast destination UI.
 */
public class AmaliaDestinationPodcastUiModule(
    public var toolbarImage: Int? = null,
    public var toolbarText: String? = null,
    public var titleFont: AmaliaModuleSettingsFont? = null,
    public var bodyFont: AmaliaModuleSettingsFont? = null,
    internal val showTopLevelBackButton: Boolean,
    internal val primaryColor: AmaliaModuleSettingsColor,
    internal val secondaryColor: AmaliaModuleSettingsColor,
    internal val navigator: MCDPGPodcastDestinationNavigator,
    internal val featureProvider: MCDPGPodcastFeatureProvider = { emptySet() }
) : AmaliaModule {

    // This override only delegates to the interface default and adds no behaviour of its own.
    public override fun onInstallationCompleted() {
        super.onInstallationCompleted()
    }

    public override fun install(context: Context) {
        // The destination podcast has nothing to set up on install.
    }

    // Returns destinationPodcastUiModules unchanged, and nothing here builds or filters
    // definitions per instance, so the constructor settings do not change which modules are
    // provided.
    override fun provideKoinModules(): List<Module> {
        return destinationPodcastUiModules
    }

    // The modules whose Koin definitions the destination screens resolve.
    override fun requiredDependencies(): Set<KClass<*>> {
        // The four classes are distinct, so the set always holds exactly these four entries.
        return setOf(
            AmaliaAudioPlaybackModule::class,
            AmaliaDestinationCommonUiModule::class,
            AmaliaDestinationPodcastDataModule::class,
            AmaliaPodcastBookmarkModule::class,
        )
    }
}
