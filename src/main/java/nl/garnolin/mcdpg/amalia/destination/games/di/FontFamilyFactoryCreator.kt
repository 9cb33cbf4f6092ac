/*
 * Returns a new FontFamilyFactory on each call and takes no dependencies from the scope or params.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory

object FontFamilyFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any = FontFamilyFactory()
}
