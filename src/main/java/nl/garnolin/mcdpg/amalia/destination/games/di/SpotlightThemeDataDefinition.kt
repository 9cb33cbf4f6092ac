package nl.garnolin.mcdpg.amalia.destination.games.di

import Yi.a_2
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

/** Injection definition for the theme data of the `Spotlight` components. */
internal class SpotlightThemeDataDefinition :
    Lambda<SpotlightThemeData.Factory>(2), (a_2, Vi.a_2) -> SpotlightThemeData.Factory {

    /**
     * Named arguments keep the three resolved dependencies matched to their parameters, so their
     * order can change freely; all three must be bound in the scope.
     */
    override fun invoke(scope: a_2, parameters: Vi.a_2): SpotlightThemeData.Factory {
        return SpotlightThemeData.Factory(
            colorFactory = scope.b(ColorFactory::class, null, null),
            fontFamilyFactory = scope.b(FontFamilyFactory::class, null, null),
            screenSizeDimensionProvider = scope.b(ScreenSizeDimensionProvider::class, null, null)
        )
    }
}
