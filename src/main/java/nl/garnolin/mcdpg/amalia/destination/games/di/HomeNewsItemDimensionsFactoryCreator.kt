/*
 * Looks up the HomePageScreenSizeDimensionProvider in the Koin scope and returns a new
 * HomeNewsItemDimensionsThemeData.Factory that uses it. HomeNewsItemsFactoryCreator requests this
 * factory type from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeNewsItemDimensionsFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val screenSizeDimensionProvider: nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeNewsItemDimensionsThemeData.Factory(screenSizeDimensionProvider)
  }
}
