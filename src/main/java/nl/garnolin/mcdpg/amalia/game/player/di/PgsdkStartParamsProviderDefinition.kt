/*
 * Builds a PgsdkStartParamsProvider for Koin from nothing but the AmaliaGameConfig the caller
 * passes as its first parameter; no scope lookups are made, so the scope contributes nothing to
 * it.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.PgsdkStartParamsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PgsdkStartParamsProviderDefinition : (Scope, ParametersHolder) -> PgsdkStartParamsProvider {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PgsdkStartParamsProvider =
        PgsdkStartParamsProvider(
            config = parametersHolder.elementAt(0, AmaliaGameConfig::class)
        )
}
