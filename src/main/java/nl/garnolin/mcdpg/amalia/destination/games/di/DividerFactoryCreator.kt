/*
 * Returns a fresh DividerThemeData.Factory on each call and takes nothing from the scope or
 * params.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DividerFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any =
    nl.garnolin.mcdpg.amalia.destination.games.theme.data.divider.DividerThemeData.Factory()
}
