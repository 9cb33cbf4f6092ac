/*
 * Builds a HomeFeaturedThemeData.Factory around the HomeFeaturedDimensionsThemeData.Factory taken
 * from the Koin scope, so the dimensions factory must be resolvable before this runs. The params
 * argument is unused.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HomeFeaturedFactoryCreator : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    val homeFeaturedDimensionsFactory: nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedDimensionsThemeData.Factory = scope.get()

    return nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeFeaturedThemeData.Factory(homeFeaturedDimensionsFactory)
  }
}
