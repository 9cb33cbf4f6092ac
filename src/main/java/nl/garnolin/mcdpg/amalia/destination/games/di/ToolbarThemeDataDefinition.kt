package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** Injection definition for the theme data of the `Toolbar` components. */
internal class ToolbarThemeDataDefinition :
    Lambda<ToolbarThemeData.Factory>(2), (a_2, Vi.a_2) -> ToolbarThemeData.Factory {

    /**
     * Positional order is fonts then colors, matching the Toolbar Factory constructor; swapping
     * the two lines would not compile.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): ToolbarThemeData.Factory {
        return ToolbarThemeData.Factory(
            scope.b(FontFamilyFactory::class, null, null),
            scope.b(ColorFactory::class, null, null)
        )
    }
}
