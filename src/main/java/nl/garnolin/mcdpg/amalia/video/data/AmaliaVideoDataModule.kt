/*
 * An AmaliaModule for the video data layer. It names the modules it depends on, supplies the Koin
 * modules that hold its dependency setup, and keeps the host's MCDPGVideoPrivacyHandler for code
 * inside the module.
 */
package nl.garnolin.mcdpg.amalia.video.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.common.data.AmaliaCommonDataModule
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.player.core.AmaliaPlayerCoreModule
import nl.garnolin.mcdpg.amalia.video.data.di.videoModernDataModules
import org.koin.core.module.Module

/**
 * Video data layer: embeds, recommendations, ad tags and the login gate. The host passes the
 * privacy handler that ad tag requests read their consent from.
 */
public class AmaliaVideoDataModule(
    internal val privacyHandler: MCDPGVideoPrivacyHandler,
) : AmaliaModule {

    /**
     * The modules are named by class only; the set holds no instances.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaCommonDataModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaMonitoringModule::class,
        AmaliaPlayerCoreModule::class,
    )

    override fun provideKoinModules(): List<Module> = videoModernDataModules

    // Nothing to set up at install time; the work is done through the Koin modules.
    override fun install(context: Context) {
    }
}
