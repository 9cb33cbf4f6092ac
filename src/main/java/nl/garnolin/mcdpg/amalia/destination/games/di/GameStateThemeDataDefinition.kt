/*
 * Gives the Koin container a definition that builds the game state theme data factory from the
 * font family factory alone.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData

/** Injection definition for the theme data of the `GameState` components */
internal class GameStateThemeDataDefinition :
    Lambda<GameStateThemeData.Factory>(2), (Scope, ParametersHolder) -> GameStateThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GameStateThemeData.Factory {
        // No color factory is resolved here, and the font family factory is the only dependency
        // taken from the scope.
        return GameStateThemeData.Factory(scope.get(FontFamilyFactory::class, null, null))
    }
}
