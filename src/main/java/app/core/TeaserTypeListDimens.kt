package app.core

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Design tokens of the list teaser: image box, spacing, and per text its case, font name (as
// FontUtils reads it), size and line height (a factor of the font size).
object TeaserTypeListDimens {
    val rowSpacing = 12.dp
    val imageWidth = 112.dp
    val imageHeight = 75.dp
    val premiumIndicatorHorizontalPadding = 4.dp
    val premiumIndicatorVerticalPadding = 4.dp
    val badgeHorizontalPadding = 4.dp
    val badgeVerticalPadding = 4.dp
    const val titleTextTransform = "none"
    val titleFontSize = 16.sp
    const val titleLineHeight = 1.25f
    val introSpacing = 4.dp
    const val introTextTransform = "none"
    val introFontSize = 14.sp
    const val introLineHeight = 1.3f
    val metaSpacing = 8.dp
    const val categoryTextTransform = "uppercase"
    const val categoryFontFamily = "Flama Semicondensed"
    val categoryFontSize = 12.sp
    const val categoryFontWeight = "Medium"
    const val categoryLineHeight = 1.3f
    const val dateTextTransform = "none"
    const val dateFontFamily = "Roboto"
    val dateFontSize = 12.sp
    const val dateFontWeight = "Regular"
    const val dateLineHeight = 1.3f
    val dateLineHeightFontSize = 12.sp
    const val authorTextTransform = "none"
    const val authorFontFamily = "Roboto"
    val authorFontSize = 12.sp
    const val authorFontWeight = "Medium"
    const val authorLineHeight = 1.3f
    const val priceFontFamily = "Roboto"
    val priceFontSize = 14.sp
    const val priceFontWeight = "Bold"
    const val priceLineHeight = 1.3f
    val priceLineHeightFontSize = 14.sp
    const val countFontFamily = "Roboto"
    val countFontSize = 12.sp
    const val countFontWeight = "Regular"
    const val countLineHeight = 1.3f
    val countLineHeightFontSize = 12.sp
}
