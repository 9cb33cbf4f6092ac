/*
 * Registers the video player as an SDK module. It names the modules it depends on and hands over
 * its Koin definitions. Once installation completes, it fetches the ad settings provider and the
 * tracking params provider from Koin and initialises each one.
 */
package nl.garnolin.mcdpg.amalia.player.video

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import nl.garnolin.mcdpg.amalia.player.video.ad.AdSettingsProvider
import nl.garnolin.mcdpg.amalia.player.video.di.videoPlayerModules
import nl.garnolin.mcdpg.amalia.player.video.tracking.VideoPlayerTrackingParamsProvider
import org.koin.core.module.Module

public object AmaliaPlayerVideoModule : AmaliaModule, AmaliaKoinComponent {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = setOf(
        AmaliaPlayerCoreModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
        AmaliaPersistenceModule::class,
        AmaliaTrackingModule::class,
    )

    override fun provideKoinModules(): List<Module> {
        return videoPlayerModules
    }

    /**
     * No work happens at install time; all setup waits for onInstallationCompleted.
     */
    override fun install(context: Context) {

    }

    override fun onInstallationCompleted() {
        // Both providers are resolved through Koin here, so the definitions returned by
        // provideKoinModules must already be loaded. Ad settings start before the tracking params.
        getKoin().get<AdSettingsProvider>().init()
        getKoin().get<VideoPlayerTrackingParamsProvider>().init()
    }

}
