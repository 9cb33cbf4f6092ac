/*
 * Builds a GameWebViewViewModel for Koin from a caller-supplied config, a scope-resolved
 * GameWebPageMonitor and the main CoroutineDispatcher.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewViewModel
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.GameWebPageMonitor
import nl.garnolin.mcdpg.amalia.util.kotlin.di.AmaliaKoinQualifierUtilKotlin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameWebViewViewModelDefinition : (Scope, ParametersHolder) -> GameWebViewViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GameWebViewViewModel = GameWebViewViewModel(
        config = parametersHolder.elementAt(0, AmaliaGameConfig::class),
        gameWebPageMonitor = scope.get(GameWebPageMonitor::class, null, null),
        mainDispatcher = scope.get(CoroutineDispatcher::class, AmaliaKoinQualifierUtilKotlin.mainDispatcher, null)
    )
}
