/*
 * Koin definition for the polymorphic Json: it resolves the format factory from the given scope
 * and returns its getPolymorphicJson result, so that factory must also be registered there.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import kotlinx.serialization.json.Json
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SerializationModuleJson : (Scope, ParametersHolder) -> Json {
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder,
  ): Json {
    return scope.get<JsPgsdkJsonSerialFormatFactory>().getPolymorphicJson()
  }
}
