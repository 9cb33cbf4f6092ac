/*
 * Holds the list teaser's sizes and text styles. Many are aliases of values here or in the shared
 * TeaserDimens, so changing one source value moves every alias with it.
 */
package app.core

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import design.TeaserDimens

// Design tokens of the list teaser: image box, spacing, and per text its case, font name (as
// FontUtils reads it), size and line height (a factor of the font size).
object TeaserTypeListDimens {
    val rowSpacing = 12.dp
    val imageWidth = 112.dp
    val imageHeight = 75.dp
    val premiumIndicatorHorizontalPadding = 4.dp
    /**
     * All badge and indicator paddings and introSpacing alias this 4dp value. Giving one of them
     * its own value unlinks it from the rest.
     */
    val premiumIndicatorVerticalPadding = premiumIndicatorHorizontalPadding
    val badgeHorizontalPadding = premiumIndicatorHorizontalPadding
    val badgeVerticalPadding = premiumIndicatorHorizontalPadding
    const val titleTextTransform = "none"
    val titleFontSize = 16.sp
    /**
     * A factor, not sp: a 16sp title at 1.25 gets a 20sp line height.
     */
    const val titleLineHeight = 1.25f
    val introSpacing = premiumIndicatorHorizontalPadding
    const val introTextTransform = titleTextTransform
    val introFontSize = TeaserDimens.sublineFontSize
    /**
     * A const alias compiles only if the TeaserDimens value is itself a compile-time constant.
     */
    const val introLineHeight = TeaserDimens.sublineLineHeight
    val metaSpacing = 8.dp
    const val categoryTextTransform = TeaserDimens.labelTextFormat
    const val categoryFontFamily = TeaserDimens.labelFont
    val categoryFontSize = TeaserDimens.labelFontSize
    const val categoryFontWeight = TeaserDimens.labelFontWeight
    const val categoryLineHeight = introLineHeight
    const val dateTextTransform = titleTextTransform
    const val dateFontFamily = TeaserDimens.sublineFont
    /**
     * Date, author and count sizes all follow the category size, which comes from
     * TeaserDimens.labelFontSize.
     */
    val dateFontSize = categoryFontSize
    const val dateFontWeight = TeaserDimens.sublineFontWeight
    const val dateLineHeight = introLineHeight
    val dateLineHeightFontSize = dateFontSize
    const val authorTextTransform = titleTextTransform
    const val authorFontFamily = dateFontFamily
    val authorFontSize = dateFontSize
    const val authorFontWeight = TeaserDimens.labelFontWeight
    const val authorLineHeight = introLineHeight
    const val priceFontFamily = dateFontFamily
    val priceFontSize = introFontSize
    /**
     * The price is the only text here with a literal weight rather than a shared one.
     */
    const val priceFontWeight = "Bold"
    const val priceLineHeight = introLineHeight
    val priceLineHeightFontSize = introFontSize
    const val countFontFamily = dateFontFamily
    val countFontSize = dateFontSize
    const val countFontWeight = dateFontWeight
    const val countLineHeight = introLineHeight
    val countLineHeightFontSize = dateFontSize
}
