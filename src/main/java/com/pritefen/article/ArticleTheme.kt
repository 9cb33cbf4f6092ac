/*
 * Defines a closed set of indicator colour schemes, each made of a title colour resource and a
 * main colour resource. Premium uses the same resource for both, while the others pair theirs with
 * pure white.
 */
package com.pritefen.article

import androidx.annotation.ColorRes
import com.pritefen.R

sealed class ArticleTheme(@ColorRes val titleColorRes: Int, @ColorRes val colorRes: Int) {

    data object Default : ArticleTheme(
        R.color.article_withdrawal_item_footer_info,
        R.color.pure_white,
    )

    data object Region : ArticleTheme(
        R.color.swipe_indicator_region_theme,
        R.color.pure_white,
    )

    data object Premium : ArticleTheme(
        R.color.swipe_indicator_premium_theme,
        R.color.swipe_indicator_premium_theme,
    )

}
