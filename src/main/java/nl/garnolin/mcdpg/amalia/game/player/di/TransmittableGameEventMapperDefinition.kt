/*
 * Builds a TransmittableGameEventMapper for Koin around a Json instance chosen by the
 * jsGamePolymorphicJson qualifier.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.TransmittableGameEventMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TransmittableGameEventMapperDefinition : (Scope, ParametersHolder) -> TransmittableGameEventMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): TransmittableGameEventMapper =
        TransmittableGameEventMapper(
            json = scope.get(Json::class, AmaliaKoinQualifierGamePlayer.jsGamePolymorphicJson, null)
        )
}
