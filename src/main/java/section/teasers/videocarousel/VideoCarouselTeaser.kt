/*
 * Renders a video carousel section as a vertical stack: a fixed videos header, the teaser's own
 * optional header, a primary article, up to two rows of paired compact teasers and, for longer
 * lists, a button for more videos. VideoCarouselTeaserCompose adds the fixed header and delegates
 * everything else to VideoCarouselTeaserContent. Every tap, whether on a teaser or on the button,
 * leaves through the one onTeaserItemTap callback as a NavAttribute. VerticalSpacer keeps the
 * vertical gaps uniform.
 */
package section.teasers.videocarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.R
import generic.TeaserLayoutFormat
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.teasers.StandardTeaser
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.Divider
import app.ui.components.EnabledState
import androidx.compose.ui.graphics.Color
import app.ui.components.Header
import brand.BrandSpecificAttributes
import com.dallania.module.network.model.VideoCarouselTeaser
import com.zenvafen.core.model.data.ArticleItem
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions

/**
 * Composable function for the 'videocarousel' section type.
 *
 * @param teaser The [VideoCarouselTeaser] instance.
 * @param sectionConfig The [SectionConfig] instance.
 * @param onTeaserItemTap The callback to be invoked when a teaser item is tapped on.
 */
@Suppress("MagicNumber")
@Composable
fun VideoCarouselTeaserCompose(
    teaser: VideoCarouselTeaser,
    sectionConfig: SectionConfig,
    onTeaserItemTap: (navAttribute: NavAttribute) -> Unit,
) {
    // The fixed header always appears, even when the teaser has no header of its own or no
    // articles.
    Column {
        Header(
            title = stringResource(R.string.preference_category_videos),
            textColor = colorResource(R.color.pgColorAlwaysWhite),
            background = Color.Transparent,
            font = BrandSpecificAttributes.getPrimaryBrandStyle(),
        )
        VerticalSpacer()
        VideoCarouselTeaserContent(
            teaser = teaser,
            sectionConfig = sectionConfig,
            onTeaserItemTap = onTeaserItemTap,
        )
    }
}

@Composable
private fun VideoCarouselTeaserContent(
    teaser: VideoCarouselTeaser,
    sectionConfig: SectionConfig,
    modifier: Modifier = Modifier,
    onTeaserItemTap: (navAttribute: NavAttribute) -> Unit,
) {
    // Stays null when the teaser has no header, so no test tag is built.
    val headerDescription = teaser.header?.let { header ->
        stringResource(R.string.test_tag_section_header_pattern, header.text)
    }
    // Adds the semantics test tag only when a header description exists; otherwise the empty
    // Modifier leaves the chain unchanged before fillMaxWidth.
    val contentModifier = modifier
        .then(headerDescription?.let { description -> Modifier.semantics { testTag = description } } ?: Modifier)
        .fillMaxWidth()
    Column(
        modifier = contentModifier.padding(horizontal = 10.dp),
    ) {
        teaser.header?.let { headerNews ->
            Header(
                title = headerNews.text,
                textColor = colorResource(R.color.pgColorAlwaysWhite),
                background = Color.Transparent,
                font = BrandSpecificAttributes.getPrimaryBrandStyle(),
            )
        }

        teaser.primaryArticle?.let { item ->
            if (item.isLiveVideoTeaser()) {
                // A live video teaser without a production id renders nothing in the primary slot,
                // with no fallback to StandardTeaser.
                item.liveVideoData?.videoProductionId?.let {
                    NativeVideo(
                        productionId = it,
                        playbackOptions = MCDPGVideoPlaybackOptions(false, true, true),
                    )
                }
            } else {
                // Copying the config changes only the layout format to UNO, so the primary teaser
                // is larger than the COMPACT rows below while every other config field is kept.
                StandardTeaser(
                    article = item,
                    onItemTap = onTeaserItemTap,
                    sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.UNO),
                )
            }
        }

        // The divider and spacer render even when there is no primary article.
        Divider()
        VerticalSpacer()

        // The size checks pick the rows. With 0 or 1 items nothing is shown. With 3 items one row
        // is shown and the third item is dropped. With 4 items two rows are shown and no button.
        // With 5 or more items two rows and the button are shown. Items past index 3 never appear
        // individually.
        teaser.articleList?.let { list ->
            if (list.size >= 2) {
                VideoDuoTeaser(
                    firstItem = list[0],
                    secondItem = list[1],
                    sectionConfig = sectionConfig,
                    onTeaserItemTap = onTeaserItemTap,
                )
                VerticalSpacer()
            }
            if (list.size >= 4) {
                VideoDuoTeaser(
                    firstItem = list[2],
                    secondItem = list[3],
                    sectionConfig = sectionConfig,
                    onTeaserItemTap = onTeaserItemTap,
                )
                VerticalSpacer()
            }
            if (list.size > 4) {
                Button(
                    text = stringResource(R.string.more_video),
                    variant = ButtonVariant2.Secondary,
                    enabledState = EnabledState.Default,
                    onClick = { onMoreItemsTap(list, teaser, onTeaserItemTap) },
                )
                VerticalSpacer()
            }
        }
    }
}

/**
 * Chooses one navigation target for the more button. It uses the primary article when that exists
 * and is not a live video; otherwise it uses the first list item. For example, with a live primary
 * article, the tap navigates with the first list item's id, tracking events and external URL.
 */
private fun onMoreItemsTap(
    list: List<ArticleItem>,
    teaser: VideoCarouselTeaser,
    onTeaserItemTap: (navAttribute: NavAttribute) -> Unit,
) {
    // The list is never empty here because the button only appears when it holds more than four
    // items.
    val firstVideoCarouselItem = list.first()
    val videoCarouselArcItem =
        teaser.primaryArticle?.takeIf {
            !it.isLiveVideoTeaser()
        } ?: firstVideoCarouselItem
    onTeaserItemTap.invoke(
        NavAttribute(
            id = videoCarouselArcItem.id,
            trackingEvents = videoCarouselArcItem.trackingEvents,
            externalUrl = videoCarouselArcItem.externalUrl,
        ),
    )
}

/**
 * Lays out two teasers side by side in COMPACT format. weight(1f) gives each half the row width,
 * and top alignment keeps teasers of different heights lined up at their tops.
 */
@Composable
private fun VideoDuoTeaser(
    firstItem: ArticleItem,
    secondItem: ArticleItem,
    sectionConfig: SectionConfig,
    modifier: Modifier = Modifier,
    onTeaserItemTap: (navAttribute: NavAttribute) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        listOf(
            firstItem,
            secondItem,
        ).forEach {
            StandardTeaser(
                article = it,
                onItemTap = onTeaserItemTap,
                sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT),
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun VerticalSpacer() {
    // The 10 dp height matches the horizontal padding and the gap between teasers in a row.
    Spacer(modifier = Modifier.height(10.dp))
}
