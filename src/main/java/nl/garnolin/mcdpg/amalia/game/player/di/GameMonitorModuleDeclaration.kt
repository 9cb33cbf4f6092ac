/*
 * Registers GameWebPageMonitor as a Koin factory, so every resolution gets a new monitor built by
 * GameWebPageMonitorFactory.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import org.koin.core.module.Module

internal object GameMonitorModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<GameWebPageMonitor> { GameWebPageMonitorFactory.invoke(this, it) }
    }
}
