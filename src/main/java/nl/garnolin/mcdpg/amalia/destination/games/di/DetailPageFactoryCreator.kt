/*
 * Resolves a DetailPageScreenSizeDimensionProvider from the Koin scope and returns a new
 * DetailPageThemeData.Factory built on it, ignoring params.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DetailPageFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    // If this type has no definition, Koin's get() throws here.
    val screenSizeDimensionProvider: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageScreenSizeDimensionProvider = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.DetailPageThemeData.Factory(screenSizeDimensionProvider)
  }
}
