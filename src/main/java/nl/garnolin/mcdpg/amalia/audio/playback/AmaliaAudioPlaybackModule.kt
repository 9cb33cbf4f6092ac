package nl.garnolin.mcdpg.amalia.audio.playback

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.audio.article.data.AmaliaAudioArticleDataModule
import nl.garnolin.mcdpg.amalia.audio.playback.di.audioPlaybackModules
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.compose.AmaliaCommonComposeModule
import nl.garnolin.mcdpg.amalia.media.favourites.AmaliaMediaFavouritesModule
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.AuthHandlerOpenFullscreenAudioPlayer
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettingsColor
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.podcast.data.AmaliaPodcastDataModule
import org.koin.core.module.Module

/**
 * AmaliaModule that installs the audio playback feature.
 *
 * @param liveLabelImage ID for the image that will be used for the "Live" label for audio in the app.
 * @param premiumMessageBackground Color used for the premium message background.
 * @param premiumMessageForeground Color used for the premium message foreground.
 * @param showFullscreenAudioPlayer Will be called when the audio player should be shown as a fullscreen modal.
 * @param hasSeriesPage Whether a series page is available.
 * @param featureProvider Provides the enabled playback features.
 */
public class AmaliaAudioPlaybackModule(
    internal val liveLabelImage: Int = R.drawable.mcdpg_current_audio_live,
    internal val premiumMessageBackground: AmaliaModuleSettingsColor,
    internal val premiumMessageForeground: AmaliaModuleSettingsColor,
    public val showFullscreenAudioPlayer: () -> Unit,
    internal val hasSeriesPage: Boolean,
    internal val featureProvider: () -> Set<MCDPGAudioPlaybackFeature> = { emptySet() },
) : AmaliaModule {
    // The provider is invoked on every call, so a changing feature set is seen without
    // reinstalling the module; with the default provider this is always false.
    public fun hasFeature(feature: MCDPGAudioPlaybackFeature): Boolean = featureProvider().contains(feature)

    override fun onInstallationCompleted() {
        // Hands the callback to the auth action queue only once installation is complete, so auth
        // flows can open the fullscreen player after this point.
        AuthHandlerOpenFullscreenAudioPlayer.open = showFullscreenAudioPlayer
    }

    override fun provideKoinModules(): List<Module> = audioPlaybackModules

    // Installation requires the modules whose Koin definitions the playback feature resolves.
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = setOf(
        AmaliaAssetsModule::class,
        AmaliaAudioArticleDataModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaCommonComposeModule::class,
        AmaliaMediaFavouritesModule::class,
        AmaliaPlayerAudioModule::class,
        AmaliaPodcastDataModule::class,
    )

    // Nothing to set up here; the work happens in the Koin modules and in onInstallationCompleted.
    override fun install(context: Context) = Unit
}
