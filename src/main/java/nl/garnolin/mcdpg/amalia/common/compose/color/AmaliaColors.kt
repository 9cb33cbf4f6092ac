package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

/**
 * Palette of fixed ARGB literals; the top byte is alpha, so every entry except Transparent is
 * fully opaque. Transparent is black with zero alpha.
 */
internal object AmaliaColors {
    val GrayExtraDark = Color(0xFF666666)
    val GrayDark = Color(0xFF999999)
    val PhilippineSilver = Color(0xFFB3B3B3)
    val GrayLight = Color(0xFFE5E5E5)
    val WildSand = Color(0xFFF5F5F5)
    val White = Color(0xFFFFFFFF)
    val Black = Color(0xFF000000)

    val Transparent = Color(0x00000000)

    val BlackPearl = Color(0xFF18191A)
    val BlackRussian = Color(0xFF232426)
    val Vulcan = Color(0xFF3A3B3D)
    val Blue = Color(0xFF0052A3)

    val Red = Color(0xFFD10A10)

    val RaisinBlack = Color(0xFF202020)
    val Nero = Color(0xFF292929)
    val MineShaft = Color(0xFF262626)
    val OxfordBlue = Color(0xFF021E4A)

    val DarkLemonLime = Color(0xFF7ABA1E)
    val LeafGreen = Color(0xFF007A00)
    val KellyGreen = Color(0xFF46B20F)

    val LimeGreen = Color(0xFF22AE1E)
    val ZiggoOrange = Color(0xFFEF7808)
    val AuthYellow = Color(0xFFFED80A)
}
