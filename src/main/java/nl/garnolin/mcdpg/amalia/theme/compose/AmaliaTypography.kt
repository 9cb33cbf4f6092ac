/*
 * Defines the set of text styles used by the Amalia theme and builds it from two font families.
 * create maps the title font to three bold heading styles, and the body font to three body styles
 * and the button style, using fixed sp sizes and line heights. The result is what the theme
 * providers place in the typography composition local.
 */
package nl.garnolin.mcdpg.amalia.theme.compose

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a data class, instances built from equal families compare equal, and copy can replace a
 * single style.
 */
data class AmaliaTypography(
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val body3: TextStyle,
    val button: TextStyle
) {
    companion object {
        /**
         * The sizes step down as follows: heading1 is 24/28 sp, heading2 is 20/24 sp and heading3
         * is 16/18 sp. body1 shares heading3's metrics but uses Normal weight and the body font.
         * The button style matches body2 at 14/16 sp but uses Medium weight.
         */
        fun create(
            titleFont: FontFamily,
            bodyFont: FontFamily
        ): AmaliaTypography =
            AmaliaTypography(
                heading1 = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFont,
                    lineHeight = 28.sp,
                ),

                heading2 = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFont,
                    lineHeight = 24.sp,
                ),

                heading3 = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = titleFont,
                    lineHeight = 18.sp,
                ),

                body1 = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = bodyFont,
                    lineHeight = 18.sp,
                ),

                body2 = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = bodyFont,
                    lineHeight = 16.sp,
                ),

                body3 = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = bodyFont,
                    lineHeight = 14.sp,
                ),

                button = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = bodyFont,
                    lineHeight = 16.sp,
                )
            )
    }
}
