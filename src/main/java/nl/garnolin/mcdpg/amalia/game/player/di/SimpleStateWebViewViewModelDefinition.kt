/*
 * Builds a SimpleStateWebViewViewModel for Koin with no dependencies; both the scope and the
 * caller's parameters go unused, and each call yields a new instance.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.statewebview.SimpleStateWebViewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SimpleStateWebViewViewModelDefinition : (Scope, ParametersHolder) -> SimpleStateWebViewViewModel {
    override fun invoke(scope: Scope, it: ParametersHolder): SimpleStateWebViewViewModel = SimpleStateWebViewViewModel()
}
