package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.gamestate.GameStateThemeData

/** Injection definition for the theme data of the `GameState` components */
internal class GameStateThemeDataDefinition :
    Lambda<GameStateThemeData.Factory>(2), (a_2, Vi.a_2) -> GameStateThemeData.Factory {

    /**
     * Only the font family factory is resolved; the lookup passes no qualifier and no parameters,
     * so the unqualified binding is used.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): GameStateThemeData.Factory {
        return GameStateThemeData.Factory(scope.b(FontFamilyFactory::class, null, null))
    }
}
