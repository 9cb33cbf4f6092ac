/*
 * Draws a tappable picture teaser for an article, with a fixed aspect ratio. A Box stacks the
 * teaser image, a premium/live label and a video icon. A bottom-left column holds the labels, the
 * title and an optional date/location row. Any tap hands the article's id, tracking events and
 * external URL to the caller through onItemTap. The section config is passed to the image, label,
 * icon and title, and it decides whether a timestamp may appear.
 */
package app.section.selritia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvafen.core.model.data.ArticleItem
import app.teaser.LabelWithComment
import app.teaser.PremiumLiveLabel
import app.teaser.AdvertorialLabel
import app.teaser.SelriTiaTeaserImage
import app.teaser.VideoPulsationIcon
import app.teaser.SectionConfig
import app.teaser.TeaserTitle
import generic.TeaserLayoutFormat
import app.recommendation.NavAttribute
import brand.teaserLabelTextStyle
import com.zenvafen.core.model.data.Picture
import java.util.Locale

@Composable
fun LivePictureCarousel(
    article: ArticleItem,
    pictures: List<Picture?>,
    modifier: Modifier = Modifier,
    onItemTap: (NavAttribute) -> Unit,
    sectionConfig: SectionConfig
) {
    // clickable comes before the size modifiers, and it still covers the whole box those modifiers
    // measure. aspectRatio 1.333 with matchHeightConstraintsFirst tries the height constraint
    // first, so a bounded 300 dp height gives a box about 400 dp wide before width constraints are
    // tried.
    Box(modifier = modifier
        .clickable {
            onItemTap(
                NavAttribute(
                    id = article.id,
                    trackingEvents = article.trackingEvents,
                    externalUrl = article.externalUrl,
                )
            )
        }
        .fillMaxWidth()
        .aspectRatio(1.333f, matchHeightConstraintsFirst = true)
        .testTag("pictureTeaser")
    ) {
        // Box children are drawn in order, so the image sits at the bottom and the label, icon and
        // text column are painted over it.
        SelriTiaTeaserImage(Modifier.align(Alignment.Center), pictures, sectionConfig)
        PremiumLiveLabel(article, Modifier.align(Alignment.TopEnd), sectionConfig)
        VideoPulsationIcon(article, Modifier.align(Alignment.Center), sectionConfig)
        Column(modifier = Modifier
            .align(Alignment.BottomStart)
            .padding(start = 10.dp, end = 10.dp, bottom = 8.dp)
        ) {
            LabelWithComment(
                article = article,
                isLive = article.isLive
            )
            AdvertorialLabel(article, Modifier)
            Spacer(modifier = Modifier.height(2.dp))

            TeaserTitle(article, sectionConfig.teaserLayoutFormat)

            // The date is never shown in the carousel layout
            val publicationDate = article.publicationDate
            // All three conditions must hold. For example, showTimeStamp true with a null or empty
            // publicationDate gives false.
            val showDate = sectionConfig.showTimeStamp && !publicationDate.isNullOrEmpty() &&
                    sectionConfig.teaserLayoutFormat != TeaserLayoutFormat.CAROUSEL
            // Advertorial articles skip this whole row, so they show neither date nor location.
            if (!article.isAdvertorial) {
                val displayLocation = article.location
                // The Row is built only when there is something to put in it. No date plus a null
                // or empty location adds no Row and no 2 dp gap.
                if (showDate || !displayLocation.isNullOrEmpty()) {
                    Row(modifier = Modifier.padding(top = 2.dp)) {
                        if (showDate) {
                            // showDate already guarantees a non-empty date here, so the empty
                            // fallback only satisfies the String type.
                            val date: String = article.publicationDate ?: ""

                            // The 5 dp end padding separates the date from the location text that
                            // follows in the same Row.
                            Text(
                                text = date,
                                modifier = Modifier.padding(end = 5.dp),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(color = colorResource(2131101109), fontSize = 12.sp)
                            )
                        }

                        if (displayLocation != null) {
                            Text(
                                text = displayLocation.uppercase(Locale.ROOT),
                                textAlign = TextAlign.Start,
                                lineHeight = 18.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = teaserLabelTextStyle(color = colorResource(2131100960), fontSize = 12.sp)
                            )
                        }
                    }
                }
            }
        }
    }
}
