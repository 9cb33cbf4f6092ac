/*
 * Collects the photo teaser's sizes and text styles in one object. The spacing values are set
 * here, while the subtitle and caption styles are taken from TeaserDimens' subline and label
 * tokens.
 */
package core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import design.TeaserDimens

// Design tokens of the photo teaser: text over the photo on a gradient shadow.
object TeaserPhotoStyle {
    val shadowHeight = 160.dp
    val contentPaddingHorizontal = 16.dp
    /**
     * All paddings follow the 16 dp horizontal value, so changing it moves the content, the live
     * indicator and the premium element together.
     */
    val contentPaddingVertical = contentPaddingHorizontal
    val contentSpacing = 4.dp
    /**
     * The title text keeps its case, unlike the subtitle and caption, whose case comes from
     * TeaserDimens.
     */
    const val titleTextCase = "none"
    val titleShadow = Shadow(color = Color(0x99000000), offset = Offset(0f, 1f), blurRadius = 2f)
    const val subtitleTextCase = TeaserDimens.sublineTextFormat
    const val subtitleFontFamily = TeaserDimens.sublineFont
    val subtitleFontSize = TeaserDimens.sublineFontSize
    const val subtitleFontWeight = TeaserDimens.sublineFontWeight
    const val subtitleLineHeight = TeaserDimens.sublineLineHeight
    const val captionTextCase = TeaserDimens.labelTextFormat
    const val captionFontFamily = TeaserDimens.labelFont
    val captionFontSize = TeaserDimens.labelFontSize
    const val captionFontWeight = TeaserDimens.labelFontWeight
    const val captionLineHeight = TeaserDimens.labelLineHeight
    val liveIndicatorPaddingHorizontal = contentPaddingHorizontal
    val liveIndicatorPaddingVertical = contentPaddingVertical
    val premiumPaddingHorizontal = contentPaddingHorizontal
    val premiumPaddingVertical = contentPaddingVertical
}
