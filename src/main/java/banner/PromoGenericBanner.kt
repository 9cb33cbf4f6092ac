/*
 * Connects a section's promo banner item to PromoBanner. It works out the width class from the
 * current configuration and wires the article, ad and see-more callbacks to the renderers passed
 * in.
 */
package banner

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.recommendation.NavAttribute
import app.section.ArticleItemRenderer
import app.section.BannerFooterRenderer
import app.teasers.promobanner.GenericBannerTeaser
import app.teasers.promobanner.PromoBanner

/**
 * A promo or deals banner in a section list, laid out for the screen's width class: its articles
 * drawn by [articleStringRenderer] (a tap goes to [navigateAction]), its ads and its "see more"
 * link handled by [footer].
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
internal fun PromoGenericBanner(
    item: GenericBannerTeaser,
    navigateAction: (NavAttribute) -> Unit,
    articleStringRenderer: ArticleItemRenderer,
    footer: BannerFooterRenderer,
) {
    val configuration = LocalConfiguration.current
    // The class comes from the configuration's screen size, not from the width the banner is
    // actually given. A banner in a narrow part of a wide screen still gets the wide class.
    val widthSizeClass = WindowSizeClass.calculateFromSize(
        DpSize(configuration.screenWidthDp.dp, configuration.screenHeightDp.dp)
    ).widthSizeClass
    // The article renderer receives navigateAction with each teaser, so a tap on any article goes
    // through the same handler.
    PromoBanner(
        data = item,
        widthSizeClass = widthSizeClass,
        onSeeMoreTap = footer::openSeeMore,
        onStandardTeaser = { article -> articleStringRenderer.Render(article, navigateAction) },
        onAdTeaser = { ad -> footer.RenderAd(ad) },
    )
}
