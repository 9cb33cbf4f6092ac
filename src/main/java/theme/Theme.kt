/*
 * Gives local names to the indicator sizes, the indicator colour resources and the brand fonts and
 * text styles. headingFont is a getter, so BrandSpecificAttributes is asked each time it is read.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes
import brand.brandColor
import com.pritefen.R

// Theme tokens and the brand's colour and fonts under the names the screens call them by;
// the values come from brand/ (MaterialThemeCompose, BrandSpecificAttributes).
object Dimens {
    /**
     * The values are bare floats with no unit. Small sizes are half the large ones (24 against 48,
     * 4 against 8), except the stroke, which is 2 against 3.
     */
    const val smallIndicatorBase = 24f
    const val smallIndicatorHalo = 4f
    const val smallIndicatorStroke = 2f
    const val largeIndicatorBase = 48f
    const val largeIndicatorHalo = 8f
    const val largeIndicatorStroke = 3f
}

object ColorResources {
    /**
     * Resource ids in active and inactive pairs for the default, live and premium indicators.
     */
    val defaultActive = R.color.design_indicator_default_active
    val defaultInactive = R.color.design_indicator_default_inactive
    val liveActive = R.color.design_indicator_live_active
    val liveInactive = R.color.design_indicator_live_inactive
    val premiumActive = R.color.design_indicator_premium_active
    val premiumInactive = R.color.design_indicator_premium_inactive
}

@Composable
fun getBrandColor(colors: Colors): Color = colors.brandColor

fun defaultFontFamily(): Font = brand.defaultFontFamily

val headingFont: Font
    get() = BrandSpecificAttributes.getSecondaryBrandStyle()

fun baseFont(): Font = BrandSpecificAttributes.getPrimaryBrandStyle()

@Composable
fun baseTextStyle(): TextStyle = brand.defaultTitleTextStyle()

/**
 * The default font is read at each call; themedTextStyle(Color.Red) gives red 16sp text in the
 * primary brand font, wrapped in a one-font FontFamily.
 */
fun themedTextStyle(
    color: Color = Color.Unspecified,
    fontFamily: Font = BrandSpecificAttributes.getPrimaryBrandStyle(),
    fontSize: TextUnit = 16.sp,
): TextStyle = TextStyle(color = color, fontFamily = FontFamily(fontFamily), fontSize = fontSize)
