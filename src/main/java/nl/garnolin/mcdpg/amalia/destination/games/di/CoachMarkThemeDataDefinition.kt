/*
 * Gives the Koin container a definition that assembles the coach mark theme data factory from two
 * factories held in the scope, one for fonts and one for colors.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

/** Injection definition for the theme data of the `CoachMark` components. */
internal class CoachMarkThemeDataDefinition :
    Lambda<CoachMarkThemeData.Factory>(2), (Scope, ParametersHolder) -> CoachMarkThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): CoachMarkThemeData.Factory {
        // The arguments are positional, so the font factory comes first and the color factory
        // second to match the constructor, and both are looked up unqualified.
        return CoachMarkThemeData.Factory(
            scope.get(FontFamilyFactory::class, null, null),
            scope.get(ColorFactory::class, null, null)
        )
    }
}
