/*
 * Wraps one banner and the section view model so that an article of the banner can be drawn: the
 * banner supplies the theme and the view model the regional flag.
 */
package app.section

import androidx.compose.runtime.Composable
import app.recommendation.NavAttribute
import app.teasers.promobanner.GenericBannerTeaser
import app.teasers.promobanner.PromoStandardItem
import com.zenvafen.core.model.data.ArticleItem

/**
 * Draws a banner's article as a standard teaser; the regional banner theme draws it as a region
 * teaser. A tap opens the article through the navigate action.
 */
internal class ArticleItemRenderer(private val item: GenericBannerTeaser, private val viewModel: SectionViewModel) {
    @Composable
    fun Render(article: ArticleItem, navigateAction: (NavAttribute) -> Unit) {
        // The region look is used when the banner's theme shows the international logo or the
        // section is regional.
        PromoStandardItem(
            item = article,
            onItemTap = { navigateAction(NavAttribute(it.id, it.trackingEvents, it.externalUrl)) },
            isRegion = item.theme.showIntlLogo || viewModel.isRegional,
        )
    }
}
