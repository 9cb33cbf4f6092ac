package nl.garnolin.mcdpg.amalia.game.overlay

import module.ModuleDeclaration
import dependency.ModuleDependency
import optin.OptInSource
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
    override fun provideKoinModules(): List<ModuleDeclaration> = gameOverlayModules

    /**
     * Declares the opt-in source dependencies so the host registers them before this module is
     * used.
     */
    override fun requiredDependencies(): Set<ModuleDependency> = OptInSource.dependencies()
}
