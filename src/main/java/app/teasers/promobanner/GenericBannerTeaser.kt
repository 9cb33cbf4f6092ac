/*
 * Holds a mapped banner teaser in one shape, whichever block type it came from.
 */
package app.teasers.promobanner

import com.zenvafen.core.model.data.PromoBannerAction

internal data class GenericBannerTeaser(
    val title: String,
    val theme: BannerTheme,
    val action: PromoBannerAction?,
    val items: List<Any>,
)
