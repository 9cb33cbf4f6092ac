package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.tab.TabsThemeData

/** Injection definition for the theme data of the `Tabs` components */
internal class TabsThemeDataDefinition :
    Lambda<TabsThemeData.Factory>(2), (a_2, Vi.a_2) -> TabsThemeData.Factory {

    /**
     * Fonts first, then colors, as positional arguments; the order must stay aligned with the Tabs
     * Factory constructor.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): TabsThemeData.Factory {
        return TabsThemeData.Factory(
            scope.b(FontFamilyFactory::class, null, null),
            scope.b(ColorFactory::class, null, null)
        )
    }
}
