package core

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Design tokens of the photo teaser: text over the photo on a gradient shadow.
object TeaserPhotoStyle {
    val shadowHeight = 160.dp
    val contentPaddingHorizontal = 16.dp
    val contentPaddingVertical = 16.dp
    val contentSpacing = 4.dp
    const val titleTextCase = "none"
    val titleShadow = Shadow(color = Color(0x99000000), offset = Offset(0f, 1f), blurRadius = 2f)
    const val subtitleTextCase = "none"
    const val subtitleFontFamily = "Roboto"
    val subtitleFontSize = 14.sp
    const val subtitleFontWeight = "Regular"
    const val subtitleLineHeight = 1.3f
    const val captionTextCase = "uppercase"
    const val captionFontFamily = "Flama Semicondensed"
    val captionFontSize = 12.sp
    const val captionFontWeight = "Medium"
    const val captionLineHeight = 1.2f
    val liveIndicatorPaddingHorizontal = 16.dp
    val liveIndicatorPaddingVertical = 16.dp
    val premiumPaddingHorizontal = 16.dp
    val premiumPaddingVertical = 16.dp
}
