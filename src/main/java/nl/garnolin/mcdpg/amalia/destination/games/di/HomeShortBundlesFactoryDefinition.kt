/*
 * Builds a HomeShortBundlesDimensionsThemeData.Factory for Koin, passing it the screen-size
 * dimension provider from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.list.HomeShortBundlesDimensionsThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class HomeShortBundlesFactoryDefinition : Function2<Scope, ParametersHolder, HomeShortBundlesDimensionsThemeData.Factory> {
	/**
	 * Resolves the same provider type as the recently played dimensions definition, so both
	 * dimension factories read screen sizes from whatever instance Koin returns for that type.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder) = HomeShortBundlesDimensionsThemeData.Factory(
		homePageScreenSizeDimensionProvider = scope.get<HomePageScreenSizeDimensionProvider>()
	)
}
