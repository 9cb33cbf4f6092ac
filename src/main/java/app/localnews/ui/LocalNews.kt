/*
 * Renders a local news block as one Compose column: a logo, a large teaser for the primary
 * article, up to two compact article teasers, and, when deals exist, a deals section with up to
 * two deal titles and a button. Every tap goes to the caller's onItemTap as a NavAttribute that
 * carries only an external URL. Article and deal taps first send an "idbEvent" through
 * trackAnalyticsEvent, but only when the item has a localNewsAnalytics map. The primary article is
 * reported at position 1 and list articles at 2 and 3, while deals count separately from 1. The
 * deals button opens the teaser's dealsUrl without any tracking.
 */
package app.localnews.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.LocalNewsTeaser
import com.zenvafen.core.model.data.ArticleItem
import app.analytics2.Analytics2
import app.compose.common.CompactTeaser
import app.teaser.SectionConfig
import generic.TeaserLayoutFormat
import app.recommendation.NavAttribute
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import generic.GenericTeaser
import brand.localNewsSecondaryTextStyle
import brand.localNewsTitleTextStyle
import java.util.Locale

/**
 * Builds the whole block from one LocalNewsTeaser; the article and deal sections are skipped when
 * their lists are null or empty.
 */
@Composable
fun LocalNews(
    data: LocalNewsTeaser,
    onItemTap: (attribute: NavAttribute) -> Unit,
) {
    // Usable width is the screen width minus medium_space on both sides.
    val screenWidth =
        (LocalConfiguration.current.screenWidthDp.dp - dimensionResource(R.dimen.medium_space) * 2f)
    // For example, a 400dp usable width gives an image height of about 300.75dp (400 / 1.33) and
    // an image width of 225dp (400 / 16 * 9).
    val imageHeight = (screenWidth / 1.33f) // card 4:3
    val imageWidth = (screenWidth / 16 * 9)

    val logoContentDescription = stringResource(R.string.teaser_local_news_logo_content_description)

    Column(modifier = Modifier) {
        Box(
            modifier = Modifier
                .padding(start = 10.dp)
                .semantics {
                    // The logo Image has no content description, so the string is only used as a
                    // test tag on the wrapping Box.
                    testTag = logoContentDescription
                }
        ) {
            Image(
                painter = painterResource(R.drawable.local_news_logo),
                contentDescription = null,
                modifier = Modifier
                    .height(30.dp)
                    .background(colorResource(R.color.local_news_logo_background))
                    .padding(10.dp),
                contentScale = ContentScale.FillHeight
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(width = imageWidth, height = imageHeight)
                .padding(
                    start = 10.dp,
                    end = 10.dp
                ),
        ) {
            // A tap on the primary article is reported at position 1 before it navigates.
            GenericTeaser(
                item = data.primaryArticle,
                onClick = { handleMainTeaserTap(data, onItemTap) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(imageHeight)
                    .align(Alignment.Center),
                sectionConfig = SectionConfig()
            )
        }

        // Only the first two articles are shown, and the index passed on is their place in this
        // sliced list (0 or 1).
        data.articleList?.takeIf { it.isNotEmpty() }?.let { articleList ->
            articleList
                .take(2)
                .forEachIndexed { index, article ->
                CompactTeaser(
                    teaserItem = article.toTeaserItem(),
                    onItemTap = { handleArticleTap(article, onItemTap, index) },
                    sectionConfig = SectionConfig(teaserLayoutFormat = TeaserLayoutFormat.COMPACT)
                )
                // A divider follows each compact teaser, including the last one.
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = colorResource(R.color.whiteshade)
                )
            }
        }

        data.dealList?.takeIf { it.isNotEmpty() }?.let { dealList ->
            Column(modifier = Modifier.background(colorResource(R.color.local_news_deal_background))) {
                // The heading joins the deal text and the teaser title, and the first letter of
                // the title is title-cased using the device's default locale.
                Text(
                    text = "${stringResource(id = R.string.local_news_deal_text)} ${
                        data.title?.replaceFirstChar {
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    }",
                    modifier = Modifier.padding(start = 10.dp, top = 10.dp, bottom = 0.dp),
                    style = localNewsTitleTextStyle(),
                )

                // Deal positions are reported starting at 1
                dealList.take(2).forEachIndexed { index, deal ->
                    LocalNewsDealItem(deal, index + 1, onItemTap)
                }
                // The button sends no analytics and opens the teaser's dealsUrl.
                val dealLinkTxt = stringResource(id = R.string.local_news_deal_link_text)
                Button(
                    modifier = Modifier
                        .padding(10.dp),
                    text = dealLinkTxt,
                    variant = ButtonVariant2.Secondary,
                    fullWidth = true,
                ) {
                    handleTeaserLinkTap(onItemTap, data)
                }
            }
        }
    }
}

/**
 * Positions are shifted by 2 so list articles follow the primary article: index 0 is reported as 2
 * and index 1 as 3. Navigation happens whether or not analytics are present.
 */
private fun handleArticleTap(article: ArticleItem, onItemTap: (attribute: NavAttribute) -> Unit, index: Int) {
    article.localNewsAnalytics?.let { localNewsAnalytics ->
        trackAnalyticsEvent(
            id = article.id ?: "",
            position = (index + 2),
            analyticsMap = localNewsAnalytics
        )
    }
    onItemTap(NavAttribute(null, emptyList(), article.externalUrl))
}

/**
 * Only navigates; there is no analytics call for the deals link.
 */
private fun handleTeaserLinkTap(onItemTap: (attribute: NavAttribute) -> Unit, teaser: LocalNewsTeaser) {
    onItemTap(NavAttribute(null, emptyList(), teaser.dealsUrl))
}

/**
 * A missing article id is sent as an empty string, the same as for list articles.
 */
private fun handleMainTeaserTap(teaser: LocalNewsTeaser, onItemTap: (attribute: NavAttribute) -> Unit) {
    teaser.primaryArticle.localNewsAnalytics?.let { localNewsAnalytics ->
        trackAnalyticsEvent(
            id = teaser.primaryArticle.id ?: "",
            position = 1,
            analyticsMap = localNewsAnalytics
        )
    }
    onItemTap(NavAttribute(null, emptyList(), teaser.primaryArticle.externalUrl))
}

/**
 * The item's analytics map is copied first, so id and position overwrite any keys of the same
 * name. For example, {"id":"x","src":"y"} with id "42" and position 2 is sent as
 * {"id":"42","src":"y","position":2}.
 */
private fun trackAnalyticsEvent(id: String, position: Int, analyticsMap: Map<String, String>) {
    val eventMap = hashMapOf<String, Any?>()
    eventMap.putAll(analyticsMap)
    eventMap["id"] = id
    eventMap["position"] = position
    Analytics2.sendEvent(
        key = "idbEvent",
        analyticsMap = eventMap
    )
}

/**
 * One deal of the local news teaser: its title, tapped like a list item (tracked at [position],
 * then its link opened).
 */
@Composable
private fun LocalNewsDealItem(deal: ArticleItem, position: Int, onItemTap: (attribute: NavAttribute) -> Unit) {
    // A null deal title shows as empty text. Because clickable comes before padding, the padded
    // area also takes taps.
    Text(
        text = deal.title.orEmpty(),
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                deal.localNewsAnalytics?.let { trackAnalyticsEvent(deal.id ?: "", position, it) }
                onItemTap(NavAttribute(null, emptyList(), deal.externalUrl))
            }
            .padding(10.dp),
        style = localNewsSecondaryTextStyle(),
    )
}
