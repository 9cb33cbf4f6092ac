/*
 * Wraps composable content in a Material theme built from the given theme data, then exposes that
 * data, the string provider and the spacing to descendants through composition locals. Because the
 * Material layer encloses the locals, the content sees both the Material colors and typography and
 * the three provided values.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.AmaliaDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.LocalDestinationSpacing
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.ThemeData

@Composable
internal fun Theme(
    themeData: ThemeData,
    stringProvider: StringProvider,
    destinationSpacing: AmaliaDestinationSpacing,
    content: @Composable () -> Unit
) {
    // Both conversions run from themeData.material each time Theme recomposes.
    MaterialTheme(
        colorScheme = themeData.material.colors.toMaterialColorScheme(),
        typography = themeData.material.typography.toMaterialTypography()
    ) {
        // Without this provider, reading LocalThemeData inside the content throws, because that
        // local's default fails.
        CompositionLocalProvider(
            LocalThemeData provides themeData,
            LocalStringProvider provides stringProvider,
            LocalDestinationSpacing provides destinationSpacing
        ) {
            content()
        }
    }
}
