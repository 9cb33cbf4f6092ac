/*
 * Defines the two label variants, each pairing a header background color resource with font values
 * from ArticleCopy; ArticleNote uses headline as the advertiser's font family and tagline as its
 * font weight.
 */
package app.ui.components

import design.ArticleCopy
import design.ResIds

sealed class ArticleVariant(
    val labelResId: Int,
    val headline: String,
    val tagline: String,
) {
    data object Advertorial : ArticleVariant(
        labelResId = ResIds.advertorialBackground,
        headline = ArticleCopy.advertorialFontFamily(),
        tagline = ArticleCopy.advertorialFontWeight(),
    )

    data object Uam : ArticleVariant(
        labelResId = ResIds.uamBackground,
        headline = ArticleCopy.uamFontFamily(),
        tagline = ArticleCopy.uamFontWeight(),
    )
}
