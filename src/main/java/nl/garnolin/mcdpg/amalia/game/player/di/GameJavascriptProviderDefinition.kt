/*
 * Builds a GameJavascriptProvider for Koin with the TransmittableGameEventMapper resolved by type
 * from the same scope; caller parameters are ignored, so the result depends only on what the scope
 * provides.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.GameJavascriptProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameJavascriptProviderDefinition : (Scope, ParametersHolder) -> GameJavascriptProvider {
    override fun invoke(scope: Scope, it: ParametersHolder): GameJavascriptProvider =
        GameJavascriptProvider(
            transmittableGameEventMapper = scope.get(TransmittableGameEventMapper::class, null, null)
        )
}
