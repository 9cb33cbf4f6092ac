/*
 * Gives the Koin container a definition for the spotlight theme data factory, which, unlike the
 * other theme definitions here, also needs a screen size dimension provider besides the color and
 * font factories.
 */
package nl.garnolin.mcdpg.amalia.destination.games.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Lambda
import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.destination.games.theme.ColorFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.FontFamilyFactory
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.spotlight.SpotlightThemeData

/** Injection definition for the theme data of the `Spotlight` components. */
internal class SpotlightThemeDataDefinition :
    Lambda<SpotlightThemeData.Factory>(2), (Scope, ParametersHolder) -> SpotlightThemeData.Factory {

    override fun invoke(scope: Scope, parameters: ParametersHolder): SpotlightThemeData.Factory {
        // All three dependencies come from the same scope, so the screen size dimension provider
        // from the common compose package must be bound there too, or resolution fails.
        return SpotlightThemeData.Factory(
            colorFactory = scope.get(ColorFactory::class, null, null),
            fontFamilyFactory = scope.get(FontFamilyFactory::class, null, null),
            screenSizeDimensionProvider = scope.get(ScreenSizeDimensionProvider::class, null, null)
        )
    }
}
