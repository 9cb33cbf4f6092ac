/*
 * Resolves the HomePageScreenSizeDimensionProvider from the Koin scope and returns a new
 * HomePlaylistsThemeData.Factory built on it. The two home dimensions creators use the same
 * provider type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomePlaylistsFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val screenSizeDimensionProvider: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomePlaylistsThemeData.Factory(screenSizeDimensionProvider)
  }
}
