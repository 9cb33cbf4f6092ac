package app.teasers.promobanner

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * Look of a promo/deals banner: the pager arrow icon, the background colors, and whether the
 * international logo is shown.
 */
internal data class BannerTheme(
    @DrawableRes val viewPagerArrowIcon: Int,
    @ColorRes val backgroundGradientColor: Int,
    @ColorRes val backgroundImageColor: Int,
    val showIntlLogo: Boolean,
)
