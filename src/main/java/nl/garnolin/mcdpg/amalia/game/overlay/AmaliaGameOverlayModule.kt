package nl.garnolin.mcdpg.amalia.game.overlay

import kotlin.reflect.KClass
import org.koin.core.module.Module
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.overlay.AmaliaOverlayModule
import nl.garnolin.mcdpg.amalia.auth.core.AmaliaAuthCoreModule
import nl.garnolin.mcdpg.amalia.tracking.AmaliaTrackingModule
import android.content.Context
import nl.garnolin.mcdpg.amalia.game.overlay.di.gameOverlayModules
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule

/**
 * Public definition of the Amalia Game Overlay module.
 *
 * @param themeData The UI theme of the game overlay.
 */
public class AmaliaGameOverlayModule(
    public var themeData: MCDPGGameOverlayThemeData = MCDPGGameOverlayThemeData()
) : AmaliaModule {
    /**
     * Nothing to set up here: the overlay's dependencies arrive through the Koin modules returned
     * below.
     */
    override fun install(context: Context) {
        // No manual initialization required
    }

    /**
     * Provides the koin modules to register on the host application.
     */
    override fun provideKoinModules(): List<Module> = gameOverlayModules

    /**
     * Declares the game data, player, overlay, auth and tracking modules, so they are installed before this module is
     * used.
     */
    override fun requiredDependencies(): Set<KClass<*>> = setOf(
        AmaliaGameDataModule::class,
        AmaliaGamePlayerModule::class,
        AmaliaOverlayModule::class,
        AmaliaAuthCoreModule::class,
        AmaliaTrackingModule::class,
    )
}
