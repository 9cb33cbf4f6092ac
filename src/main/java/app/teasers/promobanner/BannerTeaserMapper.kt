/*
 * Converts network teaser blocks into GenericBannerTeaser values and fills a missing title, theme
 * or item list with empty defaults. The theme string then picks one of two fixed BannerTheme sets
 * through themeFor.
 */
package app.teasers.promobanner

import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.TeaserBlock

internal abstract class BannerTeaserMapper {

    companion object {

        // Raw resource ids of the banner theme
        private fun themeFor(themeValue: String): BannerTheme = when (themeValue) {
            "regio" -> BannerTheme(
                viewPagerArrowIcon = 2131100842,
                backgroundGradientColor = 2131100843,
                backgroundImageColor = 2131100844,
                showIntlLogo = true,
            )
            else -> BannerTheme(
                viewPagerArrowIcon = 2131100839,
                backgroundGradientColor = 2131100840,
                backgroundImageColor = 2131100841,
                showIntlLogo = false,
            )
        }

        /**
         * A DealsBannerTeaser with no theme falls back to "regio" and so shows the intl logo,
         * while a PromoBannerTeaser with no theme gets the other theme; any other block type
         * yields an empty teaser with no action.
         */
        fun fromBlock(block: TeaserBlock): GenericBannerTeaser = when (block) {
            is PromoBannerTeaser -> GenericBannerTeaser(
                title = block.title ?: "",
                theme = themeFor(block.theme ?: ""),
                action = block.action,
                items = block.items ?: emptyList(),
            )
            is DealsBannerTeaser -> GenericBannerTeaser(
                title = block.title ?: "",
                theme = themeFor(block.theme ?: "regio"),
                action = block.action,
                items = block.items ?: emptyList(),
            )
            else -> GenericBannerTeaser(
                title = "",
                theme = themeFor(""),
                action = null,
                items = emptyList(),
            )
        }
    }
}
