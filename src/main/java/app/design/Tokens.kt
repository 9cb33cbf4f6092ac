/*
 * Groups design tokens by component. Tokens holds text sizes, line heights, line limits, styles
 * and colour ids. TypographyTokens and CaptionTokens hold font families, weights, colours, letter
 * spacing and decoration. The counter, divider and string-id objects follow. Many tokens alias
 * another, so a shared value changes in one place.
 */
package app.design

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.R

// Design tokens of the shared text, counter and divider components: sizes in sp/dp, font names
// as FontUtils reads them ("Roboto", "Stag" ...), colours as resources so dark mode swaps them.
object Tokens {
    /**
     * Sizes and line heights are plain Ints, so whoever reads them applies the sp unit.
     */
    const val baseFontSize = 14
    const val mediumFontSize = 16
    const val largeFontSize = 20
    const val captionFontSize = 12
    const val buttonFontSize = 16
    const val smallLineHeight = 18
    const val mediumLineHeight = 22
    const val largeLineHeight = 26
    const val titleLineHeight = 18
    const val subtitleLineHeight = 22
    const val headingLineHeight = 26
    const val captionLineHeight = 16
    const val labelLineHeight = 18
    const val bodyLineHeight = 24
    const val buttonLineHeight = 20
    const val overlineLineHeight = 24
    const val smallMaxLines = 3
    const val mediumMaxLines = 3
    const val largeMaxLines = 4
    const val titleMaxLines = 3
    const val subtitleMaxLines = 2
    const val headingMaxLines = 4
    const val captionMaxLines = 2
    const val labelMaxLines = 1
    /**
     * Int.MAX_VALUE leaves body text with no practical line limit.
     */
    const val bodyMaxLines = Int.MAX_VALUE
    const val buttonMaxLines = 1
    const val overlineMaxLines = 1
    // Font styles as androidx FontStyle values: 0 normal, 1 italic.
    const val smallFontStyle = 0
    const val mediumFontStyle = 0
    const val largeFontStyle = 0
    const val titleFontStyle = 0
    const val subtitleFontStyle = 0
    const val headingFontStyle = 0
    /**
     * Captions are the only italic style.
     */
    const val captionFontStyle = 1
    const val labelFontStyle = 0
    const val bodyFontStyle = 0
    const val buttonFontStyle = 0
    const val overlineFontStyle = 0
    /**
     * These are resource ids, not colours. Resolve them through a Context or colorResource to get
     * the colour for the current theme.
     */
    val counterBackgroundColor = R.color.design_counter_background
    val counterIconColor = R.color.design_counter_icon
    val counterTextColor = R.color.design_counter_text
    val dividerDefaultColor = R.color.design_divider_default
    val dividerInverseColor = R.color.design_divider_inverse
    val linkColor = R.color.design_link
    val linkHoverColor = R.color.design_link_hover
    val linkFocusColor = R.color.design_link_focus
}

object TypographyTokens {
    const val smallFontFamily = "Roboto"
    const val smallFontWeight = "Regular"
    /**
     * Colours built from fixed ARGB values stay the same in dark mode, unlike the resource colour
     * ids in Tokens.
     */
    val smallColor = Color(0xFF1A1A1A)
    const val smallLetterSpacing = 0f
    const val smallTextDecoration = "none"
    const val mediumFontFamily = smallFontFamily
    const val mediumFontWeight = smallFontWeight
    val mediumColor = smallColor
    const val mediumLetterSpacing = 0f
    const val mediumTextDecoration = smallTextDecoration
    const val largeFontFamily = "Roboto Slab"
    const val largeFontWeight = "Bold"
    val largeColor = Color(0xFF000000)
    const val largeLetterSpacing = 0f
    const val largeTextDecoration = smallTextDecoration
    /**
     * Title and heading alias the large style's family and weight, so they change with it.
     */
    const val titleFontFamily = largeFontFamily
    const val titleFontWeight = largeFontWeight
    const val subtitleFontFamily = smallFontFamily
    const val subtitleFontWeight = "Medium"
    const val headingFontFamily = largeFontFamily
    const val headingFontWeight = largeFontWeight
    const val labelFontFamily = "Flama Semicondensed"
    const val labelFontWeight = "Medium"
    const val bodyFontFamily = smallFontFamily
    const val bodyFontWeight = smallFontWeight
    /**
     * Overline and button both use the label family with the large style's weight.
     */
    const val overlineFontFamily = labelFontFamily
    const val overlineFontWeight = largeFontWeight
    const val buttonFontFamily = labelFontFamily
    const val buttonFontWeight = largeFontWeight
    val buttonColor = Color(0xFFFFFFFF)
    /**
     * Button text is the only style with non-zero letter spacing.
     */
    const val buttonLetterSpacing = 0.2f
    const val buttonTextDecoration = smallTextDecoration
}

object CaptionTokens {
    const val fontFamily = TypographyTokens.smallFontFamily
    const val fontWeight = TypographyTokens.smallFontWeight
    val color = Color(0xFF5C5C5C)
    const val letterSpacing = 0f
    /**
     * Captions are underlined; every other text decoration here is "none".
     */
    const val textDecoration = "underline"
}

object CounterTokens {
    val paddingHorizontal = 6.dp
    val paddingVertical = 2.dp
    val fontSize = 12.sp
    val spacerWidth = 4.dp
    const val fontFamily = TypographyTokens.labelFontFamily
    const val fontWeight = TypographyTokens.labelFontWeight
    /**
     * Counter line height is the 12sp font size times 1.25, which gives 15sp.
     */
    const val lineHeightScale = 1.25f
}

object DividerTokens {
    val thickness = 1.dp
}

object StringIds {
    /**
     * Resource id of the counter icon's content description, read by accessibility services.
     */
    val counterIconDescription = R.string.design_counter_icon_description
}
