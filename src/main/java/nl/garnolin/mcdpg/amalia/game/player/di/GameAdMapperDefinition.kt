/*
 * Builds a GameAdMapper for Koin, resolving the AmaliaGamePlayerModule from the calling scope with
 * no qualifier or parameters; anything passed in the ParametersHolder is ignored.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.AmaliaGamePlayerModule
import nl.garnolin.mcdpg.amalia.game.player.data.mapper.GameAdMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GameAdMapperDefinition : (Scope, ParametersHolder) -> GameAdMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): GameAdMapper =
        GameAdMapper(
            module = scope.get(AmaliaGamePlayerModule::class, null, null)
        )
}
