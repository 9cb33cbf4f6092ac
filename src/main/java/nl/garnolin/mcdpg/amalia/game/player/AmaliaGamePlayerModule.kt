/*
 * Registers the game player as an Amalia module: it declares the modules that must be present
 * before it, hands over the game UI Koin definitions, and does no work at install time. The
 * constructor values are internal, so only code inside this module reads the link router, privacy
 * handler, ad properties supplier and optional debug bitmap logger.
 */
package nl.garnolin.mcdpg.amalia.game.player

import android.content.Context
import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.assets.AmaliaAssetsModule
import nl.garnolin.mcdpg.amalia.monitoring.AmaliaMonitoringModule
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import nl.garnolin.mcdpg.amalia.util.platform.AmaliaUtilPlatformModule
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.game.player.di.gameUiModules
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.router.MCDPGGameLinkRouter
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Ad properties come from a function, so a fresh Parcelable can be produced on each call instead
 * of one value fixed at construction.
 */
public class AmaliaGamePlayerModule(
    internal val linkRouter: MCDPGGameLinkRouter?,
    internal val privacyHandler: MCDPGGamePrivacyHandler,
    internal val adPropertiesProvider: () -> Parcelable,
    internal val debugBitmapLogger: AmaliaDebugBitmapLogger? = null,
) : AmaliaModule {
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> = setOf(
        AmaliaNetworkModule::class,
        AmaliaAssetsModule::class,
        AmaliaMonitoringModule::class,
        AmaliaUtilKotlinModule::class,
        AmaliaUtilPlatformModule::class,
    )

    override fun provideKoinModules(): List<Module> = gameUiModules

    override fun install(context: Context) {
        // Nothing to set up on installation.
    }
}
