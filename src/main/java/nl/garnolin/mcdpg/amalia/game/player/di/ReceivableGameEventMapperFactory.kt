/*
 * Koin definition function that builds a ReceivableGameEventMapper from the scope's Json bound
 * under the jsGamePolymorphicJson qualifier. The passed parameters are ignored.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.ReceivableGameEventMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReceivableGameEventMapperFactory : (Scope, ParametersHolder) -> ReceivableGameEventMapper {
    override fun invoke(scope: Scope, params: ParametersHolder): ReceivableGameEventMapper {
        // Resolution fails if no Json with this qualifier is bound.
        return ReceivableGameEventMapper(scope.get<Json>(qualifier = AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson))
    }
}
