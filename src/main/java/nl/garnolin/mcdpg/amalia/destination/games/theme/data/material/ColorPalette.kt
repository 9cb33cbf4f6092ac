/*
 * Holds the colors a games theme draws with, in a light and a dark variant, and turns either into
 * a Material 3 ColorScheme. Both variants pass every value up to the sealed base, so callers read
 * the same ten fields whichever variant they hold. The variant decides only the defaults and which
 * Material builder is used. Just six of the ten fields reach the ColorScheme; the text and divider
 * colors stay on the palette for direct use.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.material

import androidx.compose.ui.graphics.Color

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors

internal sealed class ColorPalette(
    val primary: Color,
    val background: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariant: Color,
    val titleText: Color,
    val subtitleText: Color,
    val bodyText: Color,
    val divider: Color
) {
    /**
     * Only primary and titleText must be given. bodyText defaults to the resolved onSurface, so
     * overriding onSurface also changes body text unless bodyText is passed too.
     */
    class Light(
        primary: Color,
        titleText: Color,
        background: Color = AmaliaColors.white,
        surface: Color = AmaliaColors.wildSand,
        onSurface: Color = AmaliaColors.nero,
        surfaceVariant: Color = AmaliaColors.grayDark,
        onSurfaceVariant: Color = AmaliaColors.white,
        subtitleText: Color = AmaliaColors.grayExtraDark,
        bodyText: Color = onSurface,
        divider: Color = AmaliaColors.black.copy(alpha = 0.1f)
    ) : ColorPalette(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider
    )

    /**
     * Every value has a default. primary defaults to the surface value, so a plain Dark() has a
     * primary equal to its surface; subtitleText and bodyText follow onSurface in the same way.
     */
    class Dark(
        background: Color = AmaliaColors.blackPearl,
        surface: Color = AmaliaColors.blackRussian,
        onSurface: Color = AmaliaColors.grayLight,
        surfaceVariant: Color = AmaliaColors.grayDark,
        onSurfaceVariant: Color = AmaliaColors.white,
        primary: Color = surface,
        titleText: Color = AmaliaColors.white,
        subtitleText: Color = onSurface,
        bodyText: Color = onSurface,
        divider: Color = AmaliaColors.white.copy(alpha = 0.1f)
    ) : ColorPalette(
        primary = primary,
        background = background,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        titleText = titleText,
        subtitleText = subtitleText,
        bodyText = bodyText,
        divider = divider
    )

    /**
     * Because the class is sealed, this when needs no else branch, and adding a third variant will
     * not compile until a branch is added here. Material fills any color role not passed with its
     * own light or dark default.
     */
    fun toMaterialColorScheme(): ColorScheme = when (this) {
        is Dark -> darkColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant
        )
        is Light -> lightColorScheme(
            primary = primary,
            background = background,
            surface = surface,
            onSurface = onSurface,
            surfaceVariant = surfaceVariant,
            onSurfaceVariant = onSurfaceVariant
        )
    }
}
