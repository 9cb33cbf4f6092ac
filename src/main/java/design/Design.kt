/*
 * Holds fixed type, spacing and colour values that the article header, note and teaser views read
 * by name. Many values point at another one, so changing a base value moves all of its aliases
 * too. For example, changing itemSpacing, introFontSize or
 * TeaserDimens.liveIndicatorPaddingHorizontal also changes every value that follows it.
 */
package design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.TypographyTokens
import com.pritefen.R
import designsystem.Res

// Design tokens of the article note, article text and standard teaser: sizes, colour
// resources and font names as FontUtils reads them.
object TextTokens {
    /**
     * The small-text family and weight come from TypographyTokens, so they follow the app's
     * typography.
     */
    fun smallFontFamily() = TypographyTokens.smallFontFamily
    fun smallFontWeight() = TypographyTokens.smallFontWeight
    fun smallLetterSpacing() = 0L
    fun smallLineHeight() = 1.4f
    fun smallFontSize() = 18.sp
}

object ArticleCopy {
    /**
     * The advertorial, intro, footer and note families all resolve through introFontFamily to
     * TypographyTokens.smallFontFamily; only UAM names its own font.
     */
    fun advertorialFontFamily() = introFontFamily()
    fun advertorialFontWeight() = "Bold"
    fun uamFontFamily() = "Stag Sans"
    fun uamFontWeight() = "Medium"
    fun headerHorizontalPadding() = 16.dp
    /**
     * Follows itemSpacing, as noteIconSpacing does, so both move with it (8 dp now).
     */
    fun headerVerticalPadding() = itemSpacing()
    fun itemSpacing() = 8.dp
    fun textSpacing() = 4.dp
    fun introFontFamily() = TypographyTokens.smallFontFamily
    fun introFontSize() = 12.sp
    fun introLineHeight() = 1.3f
    fun introFontWeight() = TypographyTokens.smallFontWeight
    fun advertiserFontSize() = introFontSize()
    fun advertiserLineHeight() = introLineHeight()
    fun footerFontFamily() = introFontFamily()
    fun footerFontSize() = 10.sp
    fun footerLineHeight() = introLineHeight()
    fun footerFontWeight() = introFontWeight()
    fun noteHorizontalPadding() = headerHorizontalPadding()
    fun noteVerticalPadding() = 12.dp
    fun noteFontFamily() = introFontFamily()
    fun noteFontSize() = 14.sp
    /**
     * The note alone takes its line height from TextTokens (1.4), while the advertiser and footer
     * lines follow the intro's 1.3.
     */
    fun noteLineHeight() = TextTokens.smallLineHeight()
    fun noteFontWeight() = introFontWeight()
    fun noteIconSpacing() = itemSpacing()
}

object ResIds {
    /**
     * Both backgrounds are the design system's Res entries, and Colors.advertorialBackground uses
     * the same advertorial entry, so one change recolours both.
     */
    val advertorialBackground = Res.advertorialBackground
    val uamBackground = Res.uamBackground
    val introText = R.color.design_note_intro_text
    val advertiserText = R.color.design_note_advertiser_text
    val footerText = R.color.design_note_footer_text
    val infoIconTint = R.color.design_note_icon_tint
    val noteBackground = R.color.design_note_background
    val noteText = R.color.design_note_text
    /**
     * The close icon reuses the info icon tint, so one colour resource tints both icons.
     */
    val closeIconTint = infoIconTint
}

object TeaserDimens {
    /**
     * The live, premium and badge paddings, horizontal and vertical, all follow this one 8 dp
     * value, which gives square insets.
     */
    val liveIndicatorPaddingHorizontal = 8.dp
    val liveIndicatorPaddingVertical = liveIndicatorPaddingHorizontal
    val premiumIndicatorPaddingHorizontal = liveIndicatorPaddingHorizontal
    val premiumIndicatorPaddingVertical = liveIndicatorPaddingHorizontal
    val badgePaddingHorizontal = liveIndicatorPaddingHorizontal
    val badgePaddingVertical = liveIndicatorPaddingHorizontal
    val contentPaddingHorizontal = 12.dp
    val contentPaddingVertical = 8.dp
    val textSpacing = 4.dp
    val borderWidth = 1.dp
    const val headlineFont = "Roboto Slab"
    const val headlineFontEmphasized = headlineFont
    const val headlineFontWeight = "Medium"
    const val headlineFontWeightEmphasized = "Bold"
    const val headlineTextFormat = "none"
    const val headlineLineHeight = 1.25f
    /**
     * Being const, these can only take TypographyTokens members that are compile-time constants.
     */
    const val sublineFont = TypographyTokens.smallFontFamily
    val sublineFontSize = 14.sp
    const val sublineFontWeight = TypographyTokens.smallFontWeight
    const val sublineLineHeight = 1.3f
    const val sublineTextFormat = headlineTextFormat
    const val labelFont = TypographyTokens.labelFontFamily
    val labelFontSize = 12.sp
    const val labelFontWeight = TypographyTokens.labelFontWeight
    const val labelLineHeight = 1.2f
    /**
     * The text formats are case names: "none" for the headline and subline, "uppercase" for
     * labels.
     */
    const val labelTextFormat = "uppercase"
}
