/*
 * Renders a compact timeline teaser: a tappable row with a text column on the left (publication
 * age, an optional location and up to three title lines) and a 4:3 image block on the right with
 * badges drawn over it. The TeaserItem is converted once into an article item, which feeds both
 * the accessibility description and every image overlay. Taps go through notifyTap, which packs
 * the teaser's navigation data into a NavAttribute for the caller's onItemTap.
 */
package app.teasers2

import androidx.annotation.ColorRes
import app.article.accessibilityDescription
import app.recommendation.NavAttribute
import app.teaser.GenericTeaserImage
import app.teaser.LabelWithComment
import app.teaser.PremiumLiveLabel
import app.teaser.SectionConfig
import app.teaser.VideoPulsationIcon
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import brand.BrandSpecificAttributes
import brand.compactTeaserTitleTextStyle
import brand.teaserLabelTextStyle
import com.zenvafen.core.model.data.TeaserItem

@Composable
fun TimeLineTeaser(
    teaserItem: TeaserItem,
    onItemTap: (NavAttribute) -> Unit,
    @ColorRes colorRes: Int = R.color.compact_title,
    sectionConfig: SectionConfig,
    withPadding: Boolean = true,
    modifier: Modifier = Modifier,
) {
    // Converted once per composition and shared by the accessibility text and all four image
    // composables below, so they all read the same article data.
    val articleItem = teaserItem.toArticleItem()
    // Includes the time since publication, so the spoken description carries the same age text
    // that the first label shows.
    val itemAccessibilityDl = articleItem.accessibilityDescription(withTimeSincePublication = true)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ){
        Row(
            modifier = Modifier
                .clickable { notifyTap(onItemTap, teaserItem) }
                .padding(horizontal = 10.dp, vertical = 10.dp.takeIf { withPadding } ?: 0.dp)
                .defaultMinSize(minWidth = 95.dp)
                .testTag("compactTeaser")
                .clearAndSetSemantics {
                    contentDescription = itemAccessibilityDl
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Unweighted Row children are measured first, so the image box takes its size and this
            // column gets the remaining width; fill = false lets it stay narrower when the text is
            // short. Its 10dp end padding keeps the text clear of the image.
            Column(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .padding(0.dp, 0.dp, 10.dp, 10.dp)
                    .align(Alignment.Top),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.align(Alignment.Start),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ){
                    // A null timeSincePublication renders an empty string rather than dropping the
                    // Text, so the 5dp end padding still sits before any location.
                    Text(
                        text = teaserItem.timeSincePublication ?: "",
                        modifier = Modifier
                            .padding(0.dp,0.dp,5.dp,0.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        lineHeight = 16.sp,
                        fontSize = 14.sp,
                        style = teaserLabelTextStyle(
                            colorResource(id = R.color.color_grey_G5B),
                            BrandSpecificAttributes.getOutlineStyle(),
                            14.sp,
                        )
                    )
                    // Location appears only when non-null, directly after the age label on the
                    // same line.
                    teaserItem.location?.let {
                        Text(
                            text = it,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp,
                            fontSize = 14.sp,
                            style = teaserLabelTextStyle(
                                colorResource(id = R.color.color_grey_G5B),
                                BrandSpecificAttributes.getOutlineStyle(),
                                14.sp,
                            )
                        )
                    }
                }
                // Color comes from the colorRes parameter (default compact_title); a null title
                // becomes empty text, and longer titles are cut with an ellipsis after three
                // lines.
                Text(
                    text = teaserItem.title ?: "",
                    modifier = Modifier
                        .padding(0.dp, 2.dp, 0.dp, 0.dp),
                    color = colorResource(id = colorRes),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    lineHeight = 18.sp,
                    fontSize = 16.sp,
                    style = compactTeaserTitleTextStyle()
                )
            }
            // matchHeightConstraintsFirst makes the width follow the height: at the 85dp minimum
            // height, the width is 85 × 1.333 ≈ 113dp.
            Box(
                modifier = Modifier
                    .defaultMinSize(minHeight = 85.dp)
                    .aspectRatio(1.333f, matchHeightConstraintsFirst = true),
                contentAlignment = Alignment.TopStart,
            ){
                // Box children draw in order, so the image is the background and the three
                // overlays that follow are painted on top of it.
                GenericTeaserImage(
                    article = articleItem,
                    sectionConfig = sectionConfig,
                )
                VideoPulsationIcon(
                    article = articleItem,
                    modifier = Modifier
                        .align(Alignment.Center),
                    sectionConfig = sectionConfig,
                )
                PremiumLiveLabel(
                    article = articleItem,
                    modifier = Modifier
                        .align(Alignment.TopEnd),
                    sectionConfig = sectionConfig,
                )
                // The region flag is taken from sectionConfig, since this label receives no
                // sectionConfig of its own.
                LabelWithComment(
                    modifier = Modifier.align(Alignment.BottomStart),
                    article = articleItem,
                    isRegion = sectionConfig.isRegion,
                )
            }
        }
    }
}

private fun notifyTap(onItemTap: (NavAttribute) -> Unit, teaser: TeaserItem) {
    // Carries the id, tracking events and external URL; the title and image are not passed to the
    // tap handler.
    onItemTap(NavAttribute(teaser.id, teaser.trackingEvents, externalUrl = teaser.externalUrl))
}
