/*
 * Builds a HomeRecentlyPlayedThemeData.Factory for Koin from the dimensions factory found in the
 * resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeRecentlyPlayedFactoryDefinition : Function2<Scope, ParametersHolder, HomeRecentlyPlayedThemeData.Factory> {
	/**
	 * Needs a HomeRecentlyPlayedDimensionsThemeData.Factory, the type that
	 * HomeRecentlyPlayedDimensionsFactoryDefinition builds, to be resolvable in this scope, or
	 * Koin throws.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder) = HomeRecentlyPlayedThemeData.Factory(
		recentlyPlayedDimensionsFactory = scope.get<HomeRecentlyPlayedDimensionsThemeData.Factory>(),
	)
}
