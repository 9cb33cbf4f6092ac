package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData

/** Injection definition for the theme data of the `Section` components. */
internal class SectionThemeDataDefinition :
    Lambda<SectionThemeData.Factory>(2), (a_2, Vi.a_2) -> SectionThemeData.Factory {

    /**
     * Positional arguments, colors before fonts; the order must follow the Factory constructor or
     * the two factories get swapped.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): SectionThemeData.Factory {
        return SectionThemeData.Factory(
            scope.b(ColorFactory::class, null, null),
            scope.b(FontFamilyFactory::class, null, null)
        )
    }
}
