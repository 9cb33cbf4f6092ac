/*
 * Gives the Koin container a definition for the section theme data factory, drawing on both the
 * color and font family factories from the scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.section.SectionThemeData

/** Injection definition for the theme data of the `Section` components. */
internal class SectionThemeDataDefinition :
    Lambda<SectionThemeData.Factory>(2), (Scope, ParametersHolder) -> SectionThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SectionThemeData.Factory {
        // The arguments are positional, with the color factory first and then the font family
        // factory, matching the constructor's parameter order.
        return SectionThemeData.Factory(
            scope.get(ColorFactory::class, null, null),
            scope.get(FontFamilyFactory::class, null, null)
        )
    }
}
