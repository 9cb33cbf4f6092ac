/*
 * Builds a GameItemThemeData.Factory for Koin, taking its colour and font family factories from
 * the scope that resolves the definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gameitem.GameItemThemeData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its Scope-and-parameters function shape lets an instance stand in for a Koin definition lambda.
 */
internal class GameItemThemeDataFactoryDefinition : Function2<Scope, ParametersHolder, GameItemThemeData.Factory> {
	/**
	 * Both dependencies are resolved again on every invoke; if either has no definition in the
	 * scope, Koin throws and no factory is built.
	 */
	override fun invoke(scope: Scope, params: ParametersHolder) = GameItemThemeData.Factory(
		colorFactory = scope.get<ColorFactory>(),
		fontFamilyFactory = scope.get<FontFamilyFactory>()
	)
}
