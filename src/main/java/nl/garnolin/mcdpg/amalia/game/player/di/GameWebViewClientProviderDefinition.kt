/*
 * Builds a GameWebViewClientProvider for Koin from two scope lookups, the GameJavascriptProvider
 * and the AmaliaSdkSettings, both by type and without qualifiers; caller parameters are ignored,
 * so any scope resolving this must provide both.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameWebViewClientProvider
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameWebViewClientProviderDefinition : (Scope, ParametersHolder) -> GameWebViewClientProvider {
    override fun invoke(scope: Scope, it: ParametersHolder): GameWebViewClientProvider =
        GameWebViewClientProvider(
            jsProvider = scope.get(GameJavascriptProvider::class, null, null),
            sdkSettings = scope.get(AmaliaSdkSettings::class, null, null)
        )
}
