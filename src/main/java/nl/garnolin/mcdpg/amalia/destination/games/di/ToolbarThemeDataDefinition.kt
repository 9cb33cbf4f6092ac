/*
 * Gives the Koin container a definition for the toolbar theme data factory, built from the font
 * family and color factories found in the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.toolbar.ToolbarThemeData

/** Injection definition for the theme data of the `Toolbar` components. */
internal class ToolbarThemeDataDefinition :
    Lambda<ToolbarThemeData.Factory>(2), (Scope, ParametersHolder) -> ToolbarThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ToolbarThemeData.Factory {
        // The arguments are positional, with the font family factory first and then the color
        // factory, matching the constructor.
        return ToolbarThemeData.Factory(
            scope.get(FontFamilyFactory::class, null, null),
            scope.get(ColorFactory::class, null, null)
        )
    }
}
