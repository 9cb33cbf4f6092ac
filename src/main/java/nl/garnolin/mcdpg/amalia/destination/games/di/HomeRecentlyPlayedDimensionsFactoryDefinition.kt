/*
 * Builds a HomeRecentlyPlayedDimensionsThemeData.Factory for Koin, taking the screen-size
 * dimension provider from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeRecentlyPlayedDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeRecentlyPlayedDimensionsFactoryDefinition : Function2<Scope, ParametersHolder, HomeRecentlyPlayedDimensionsThemeData.Factory> {
	/**
	 * The provider is resolved on every invoke, so the way HomePageScreenSizeDimensionProvider is
	 * registered decides whether factories share one instance; a missing definition makes Koin
	 * throw.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder) = HomeRecentlyPlayedDimensionsThemeData.Factory(
		homePageScreenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
	)
}
