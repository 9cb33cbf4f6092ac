/*
 * Hooks the car UI into the app's module system. Nothing happens on install; once installation
 * completes, it fetches three objects from the shared Koin container, starts the connection
 * tracker and the permission handler, then sets the car delegate on the media-session callback
 * registry. It also names the modules it depends on and supplies its own Koin definitions.
 */
package nl.garnolin.mcdpg.amalia.car.ui

import android.content.Context
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.car.data.AmaliaCarDataModule
import nl.garnolin.mcdpg.amalia.car.ui.browser.CarMediaSessionCallbackDelegate
import nl.garnolin.mcdpg.amalia.car.ui.di.carUiModules
import nl.garnolin.mcdpg.amalia.car.ui.permission.PlaybackPermissionHandler
import nl.garnolin.mcdpg.amalia.car.ui.tracking.CarConnectionTracker
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.player.audio.AmaliaPlayerAudioModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegateRegistry

/**
 * With no argument, featureProvider yields an empty set, so no MCDPGCarUiFeature such as RadioTab
 * is enabled.
 */
public class AmaliaCarUiModule(
    internal val featureProvider: () -> Set<MCDPGCarUiFeature> = { emptySet() },
) : AmaliaModule {
    /**
     * Registers the car delegate for media session callbacks.
     */
    private fun registerCarMediaLibraryCallback() {
        val delegateRegistry = AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<AmaliaMediaSessionCallbackDelegateRegistry>()

        // Assigning the car delegate sends the session's library-root, children and search
        // requests to CarMediaSessionCallbackDelegate.
        delegateRegistry.delegate =
            AmaliaKoinContext.getInstance()
                .requireKoin("Inject koin instances")
                .get<CarMediaSessionCallbackDelegate>()
    }

    /**
     * Starts monitoring Android Auto connection state.
     */
    private fun startCarConnectionTracker() {
        AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<CarConnectionTracker>()
            .start()
    }

    /**
     * Starts monitoring playback for permissions.
     */
    private fun startPlaybackPermissionHandler() {
        AmaliaKoinContext.getInstance()
            .requireKoin("Inject koin instances")
            .get<PlaybackPermissionHandler>()
            .start()
    }

    override fun install(context: Context) {
        // Nothing to set up on install.
    }

    // Runs after install, so the Koin lookups happen only once installation has completed; the two
    // monitors start before the delegate is set.
    override fun onInstallationCompleted() {
        startCarConnectionTracker()
        startPlaybackPermissionHandler()
        registerCarMediaLibraryCallback()
    }

    // Declares these module classes as prerequisites of this module.
    override fun requiredDependencies() = setOf(
        AmaliaAssetsModule::class,
        AmaliaCarDataModule::class,
        AmaliaPlayerAudioModule::class,
        AmaliaUtilPlatformModule::class,
    )

    override fun provideKoinModules() = carUiModules
}
