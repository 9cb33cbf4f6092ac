/*
 * Defines exactly two fixed button size presets, each pairing a theme color and font size with a
 * height and an icon spacing.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import cd.ThemeTokens

sealed class ButtonSize(
    val color: Color,
    val fontSize: Float,
    val height: Float,
    val iconSpacing: Float,
) {
    data object Small : ButtonSize(
        color = ThemeTokens.smallColor,
        fontSize = ThemeTokens.smallFontSize,
        height = 1.3333334f,
        iconSpacing = 2.125f,
    )

    data object XSmall : ButtonSize(
        color = ThemeTokens.xSmallColor,
        fontSize = ThemeTokens.xSmallFontSize,
        height = 0.6666667f,
        iconSpacing = 1.3333334f,
    )
}
