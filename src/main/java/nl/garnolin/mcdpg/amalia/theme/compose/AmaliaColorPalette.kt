/*
 * Defines the fixed, named colors the theme draws on, as constant Color values in one object
 * visible only inside this module.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.graphics.Color

internal object AmaliaColorPalette {

    /**
     * Each hex literal is a 32-bit ARGB value; the leading FF byte makes the color fully opaque.
     */
    val AuthYellow = Color(0xFFFED80A)
    val Black = Color(0xFF000000)
    val BlackPearl = Color(0xFF18191A)
    val BlackRussian = Color(0xFF232426)
    val Blue = Color(0xFF0052A3)
    val DarkLemonLime = Color(0xFF7ABA1E)
    val GrayDark = Color(0xFF999999)
    val GrayExtraDark = Color(0xFF666666)
    val GrayLight = Color(0xFFE5E5E5)
    val KellyGreen = Color(0xFF46B20F)
    val LeafGreen = Color(0xFF007A00)
    val LimeGreen = Color(0xFF22AE1E)
    val MineShaft = Color(0xFF262626)
    val Nero = Color(0xFF292929)
    val OxfordBlue = Color(0xFF021E4A)
    val PhilippineSilver = Color(0xFFB3B3B3)
    val RaisinBlack = Color(0xFF202020)
    val Red = Color(0xFFD10A10)
    /**
     * Color(0) uses the Int overload, and its zero alpha makes it fully transparent.
     */
    val Transparent = Color(0)
    val Vulcan = Color(0xFF3A3B3D)
    val White = Color(0xFFFFFFFF)
    val WildSand = Color(0xFFF5F5F5)
    val ZiggoOrange = Color(0xFFEF7808)
}
