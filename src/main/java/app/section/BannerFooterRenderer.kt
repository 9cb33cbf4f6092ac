/*
 * Sends banner footer actions to the section view model: the link tap goes to its banner button
 * handler, and ads are drawn with its ad context.
 */
package app.section

import androidx.compose.runtime.Composable
import app.teasers.promobanner.PromoAdItem
import com.dallania.module.network.model.ADTeaser

/**
 * The banner's ads (drawn with the section's ad context) and its "see more" link (opened as a
 * banner button).
 */
internal class BannerFooterRenderer(private val viewModel: SectionViewModel) {
    fun openSeeMore(url: String?) = viewModel.onBannerButtonClick(url)

    @Composable
    fun RenderAd(ad: Any) {
        // Anything other than an ADTeaser draws nothing.
        if (ad is ADTeaser) PromoAdItem(ad, viewModel.adContext)
    }
}
