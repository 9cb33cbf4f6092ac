/*
 * Gives the Koin container a definition for the tabs theme data factory, combining the font family
 * and color factories from the resolving scope.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

/** Injection definition for the theme data of the `Tabs` components */
internal class TabsThemeDataDefinition :
    Lambda<TabsThemeData.Factory>(2), (Scope, ParametersHolder) -> TabsThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): TabsThemeData.Factory {
        // The arguments are positional, with the font family factory first and then the color
        // factory, as the constructor expects.
        return TabsThemeData.Factory(
            scope.get(FontFamilyFactory::class, null, null),
            scope.get(ColorFactory::class, null, null)
        )
    }
}
