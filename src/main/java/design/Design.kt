package design

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pritefen.R

// Design tokens of the article note, article text and standard teaser: sizes, colour
// resources and font names as FontUtils reads them.
object TextTokens {
    fun smallFontFamily() = "Roboto"
    fun smallFontWeight() = "Regular"
    fun smallLetterSpacing() = 0L
    fun smallLineHeight() = 1.4f
}

object ArticleCopy {
    fun advertorialFontFamily() = "Roboto"
    fun advertorialFontWeight() = "Bold"
    fun uamFontFamily() = "Stag Sans"
    fun uamFontWeight() = "Medium"
    fun headerHorizontalPadding() = 16.dp
    fun headerVerticalPadding() = 8.dp
    fun itemSpacing() = 8.dp
    fun textSpacing() = 4.dp
    fun introFontFamily() = "Roboto"
    fun introFontSize() = 12.sp
    fun introLineHeight() = 1.3f
    fun introFontWeight() = "Regular"
    fun advertiserFontSize() = 12.sp
    fun advertiserLineHeight() = 1.3f
    fun footerFontFamily() = "Roboto"
    fun footerFontSize() = 10.sp
    fun footerLineHeight() = 1.3f
    fun footerFontWeight() = "Regular"
    fun noteHorizontalPadding() = 16.dp
    fun noteVerticalPadding() = 12.dp
    fun noteFontFamily() = "Roboto"
    fun noteFontSize() = 14.sp
    fun noteLineHeight() = 1.4f
    fun noteFontWeight() = "Regular"
    fun noteIconSpacing() = 8.dp
}

object ResIds {
    val advertorialBackground = R.color.design_advertorial_background
    val uamBackground = R.color.design_uam_background
    val introText = R.color.design_note_intro_text
    val advertiserText = R.color.design_note_advertiser_text
    val footerText = R.color.design_note_footer_text
    val infoIconTint = R.color.design_note_icon_tint
    val noteBackground = R.color.design_note_background
    val noteText = R.color.design_note_text
    val closeIconTint = R.color.design_note_icon_tint
}

object TeaserDimens {
    val liveIndicatorPaddingHorizontal = 8.dp
    val liveIndicatorPaddingVertical = 8.dp
    val premiumIndicatorPaddingHorizontal = 8.dp
    val premiumIndicatorPaddingVertical = 8.dp
    val badgePaddingHorizontal = 8.dp
    val badgePaddingVertical = 8.dp
    val contentPaddingHorizontal = 12.dp
    val contentPaddingVertical = 8.dp
    val textSpacing = 4.dp
    val borderWidth = 1.dp
    const val headlineFont = "Roboto Slab"
    const val headlineFontEmphasized = "Roboto Slab"
    const val headlineFontWeight = "Medium"
    const val headlineFontWeightEmphasized = "Bold"
    const val headlineTextFormat = "none"
    const val sublineFont = "Roboto"
    val sublineFontSize = 14.sp
    const val sublineFontWeight = "Regular"
    const val sublineLineHeight = 1.3f
    const val sublineTextFormat = "none"
    const val labelFont = "Flama Semicondensed"
    val labelFontSize = 12.sp
    const val labelFontWeight = "Medium"
    const val labelLineHeight = 1.2f
    const val labelTextFormat = "uppercase"
}
