/*
 * Looks up the HomePageScreenSizeDimensionProvider in the Koin scope and returns a new
 * HomeFeaturedDimensionsThemeData.Factory that uses it. HomeFeaturedFactoryCreator asks the scope
 * for this factory type.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeFeaturedDimensionsFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val screenSizeDimensionProvider: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData.Factory(screenSizeDimensionProvider)
  }
}
