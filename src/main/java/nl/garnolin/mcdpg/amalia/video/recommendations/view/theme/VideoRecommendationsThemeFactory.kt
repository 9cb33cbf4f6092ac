/*
 * Turns a module-level MCDPGVideoRecommendationsTheme into the Compose colors and typography this
 * feature renders with. Its setting colors and fonts are converted through toComposeColor and
 * toFontFamily.
 */
package nl.garnolin.mcdpg.amalia.video.recommendations.view.theme

import androidx.compose.runtime.Composable
import androidx.compose.foundation.isSystemInDarkTheme
import nl.garnolin.mcdpg.amalia.module.definition.settings.toComposeColor
import nl.garnolin.mcdpg.amalia.module.definition.settings.toFontFamily
import nl.garnolin.mcdpg.amalia.video.recommendations.MCDPGVideoRecommendationsTheme

@Composable
internal fun getThemeColors(theme: MCDPGVideoRecommendationsTheme): VideoRecommendationsColors {
    val isSystemInDarkTheme = isSystemInDarkTheme()
    // DARK always gives dark, SYSTEM follows the device setting, and any other type gives light.
    // For example, with DARK on a light device the first term is false, while the second is true
    // because the type is not SYSTEM and is DARK.
    val useDarkTheme =
        (theme.themeType == MCDPGVideoRecommendationsTheme.ThemeType.SYSTEM && isSystemInDarkTheme) ||
            (theme.themeType != MCDPGVideoRecommendationsTheme.ThemeType.SYSTEM || isSystemInDarkTheme) &&
            theme.themeType == MCDPGVideoRecommendationsTheme.ThemeType.DARK

    return when (useDarkTheme) {
        true ->
            VideoRecommendationsColors.dark(
                primary = theme.colors.primary.toComposeColor(),
                onPrimary = theme.colors.onPrimary.toComposeColor(),
            )

        false ->
            VideoRecommendationsColors.light(
                primary = theme.colors.primary.toComposeColor(),
                onPrimary = theme.colors.onPrimary.toComposeColor(),
            )
    }
}

@Composable
internal fun getThemeTypography(theme: MCDPGVideoRecommendationsTheme): VideoRecommendationsTypography =
    VideoRecommendationsTypography.create(
        primaryFont = theme.fonts.primaryFont.toFontFamily(),
        secondaryFont = theme.fonts.secondaryFont.toFontFamily(),
    )
