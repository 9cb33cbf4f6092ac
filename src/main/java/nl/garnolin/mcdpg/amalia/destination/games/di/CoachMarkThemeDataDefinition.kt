package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.coachmark.CoachMarkThemeData

/** Injection definition for the theme data of the `CoachMark` components. */
internal class CoachMarkThemeDataDefinition :
    Lambda<CoachMarkThemeData.Factory>(2), (a_2, Vi.a_2) -> CoachMarkThemeData.Factory {

    /**
     * Fonts come first and colors second here, the reverse of Dialog and Section, following this
     * Factory's constructor order.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): CoachMarkThemeData.Factory {
        return CoachMarkThemeData.Factory(
            scope.b(FontFamilyFactory::class, null, null),
            scope.b(ColorFactory::class, null, null)
        )
    }
}
