/*
 * Holds a fixed palette of Compose colors as 32-bit ARGB literals, shared as read-only values by
 * the rest of the module.
 */
package nl.garnolin.mcdpg.amalia.common.compose.color

import androidx.compose.ui.graphics.Color

internal object AmaliaColors {
    val grayExtraDark = Color(0xFF666666)
    val grayDark = Color(0xFF999999)
    val philippineSilver = Color(0xFFB3B3B3)
    val grayLight = Color(0xFFE5E5E5)
    val wildSand = Color(0xFFF5F5F5)
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)

    /**
     * The leading 00 byte is alpha, so this is fully transparent, while every other entry uses FF
     * and is fully opaque.
     */
    val transparent = Color(0x00000000)

    val blackPearl = Color(0xFF18191A)
    val blackRussian = Color(0xFF232426)
    val vulcan = Color(0xFF3A3B3D)
    val blue = Color(0xFF0052A3)

    val red = Color(0xFFD10A10)

    val raisinBlack = Color(0xFF202020)
    val nero = Color(0xFF292929)
    val mineShaft = Color(0xFF262626)
    val oxfordBlue = Color(0xFF021E4A)

    val darkLemonLime = Color(0xFF7ABA1E)
    val leafGreen = Color(0xFF007A00)
    val kellyGreen = Color(0xFF46B20F)

    val limeGreen = Color(0xFF22AE1E)
    val ziggoOrange = Color(0xFFEF7808)
    val authYellow = Color(0xFFFED80A)
}
