/*
 * Koin definition that constructs a new JsPgsdkJsonSerialFormatFactory each time it runs;
 * SerializationModuleJson resolves this factory to get its polymorphic Json.
 */
package nl.garnolin.mcdpg.amalia.game.player.di

import nl.garnolin.mcdpg.amalia.game.player.gameview.event.JsPgsdkJsonSerialFormatFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SerializationModuleFormatFactory : (Scope, ParametersHolder) -> JsPgsdkJsonSerialFormatFactory {
  override fun invoke(
    scope: Scope,
    parametersHolder: ParametersHolder,
  ): JsPgsdkJsonSerialFormatFactory {
    return JsPgsdkJsonSerialFormatFactory()
  }
}
