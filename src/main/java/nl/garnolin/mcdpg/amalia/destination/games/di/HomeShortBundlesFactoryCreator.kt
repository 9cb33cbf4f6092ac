/*
 * Wraps the HomeShortBundlesDimensionsThemeData.Factory resolved from the Koin scope in a new
 * HomeShortBundlesThemeData.Factory. The params argument is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeShortBundlesFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    // Koin throws here if that dimensions factory has no definition in the scope.
    val homeShortBundlesDimensionsThemeDataFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData.Factory = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesThemeData.Factory(homeShortBundlesDimensionsThemeDataFactory)
  }
}
