/*
 * Declares the audio player as an AmaliaModule. It names the modules it depends on and supplies
 * playerModernAudioModules as its Koin definitions. Its install step does nothing. Once
 * installation completes, it fetches two objects from the Koin root scope and calls into them, so
 * Koin must already be set up by then.
 */
package nl.garnolin.mcdpg.amalia.player.audio

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.media.data.AmaliaMediaDataModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.audio.di.playerModernAudioModules
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator.AudioGlobalPlaybackCoordinatorReceiver
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider

/**
 * The constructor takes a factory that builds the session activity Intent from a Context, plus
 * drawable resource ids for the notification, rewind and forward icons, each with a default.
 */
public class AmaliaPlayerAudioModule public constructor(
    internal val createSessionActivityIntent: (Context) -> Intent,
    internal val mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon,
    internal val mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind,
    internal val mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward,
) : AmaliaModule {
    /**
     * Lists the module classes that must be present alongside this one; all seven are declared by
     * class reference.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaPlayerCoreModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
        AmaliaAssetsModule::class,
        AmaliaMediaDataModule::class,
        AmaliaTrackingModule::class,
        AmaliaMonitoringModule::class,
    )

    override fun provideKoinModules(): List<Module> = playerModernAudioModules

    override fun install(context: Context) = Unit

    @OptIn(KoinInternalApi::class)
    override fun onInstallationCompleted() {
        // Fetches the controller provider from the root scope and calls withController, whose
        // lambda ignores the controller it receives.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get<AmaliaMediaControllerProvider>(AmaliaMediaControllerProvider::class, null, null)
            .withController { /* The controller is not used here. */ }

        // Fetches the playback coordinator receiver from the root scope and starts it, after the
        // controller call above.
        AmaliaKoinContext.instance.requireKoin("Inject koin instances").scopeRegistry.rootScope
            .get<AudioGlobalPlaybackCoordinatorReceiver>(AudioGlobalPlaybackCoordinatorReceiver::class, null, null)
            .start()
    }
}
