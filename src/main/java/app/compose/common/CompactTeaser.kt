/*
 * Renders one compact teaser row by converting the item to an article item, then deriving its
 * price info, teaser type and accessibility text, and passing them to TeaserTypeList. Tapping the
 * row sends a NavAttribute built from the item's id, tracking events and external URL. The row's
 * semantics are replaced by a single description.
 */
package app.compose.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import app.article.ArticleAuthor
import app.article.accessibilityDescription
import app.ui.components.TeaserType
import app.ui.components.TeaserTypeList
import app.ui.components.TeaserTypeListPrice
import branding.BrandResources
import com.zenvafen.core.model.data.TeaserItem
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import teaser.TeaserImage

@Composable
fun CompactTeaser(
  teaserItem: TeaserItem,
  onItemTap: (NavAttribute) -> Unit,
  sectionConfig: SectionConfig,
  isHighlighted: Boolean = false,
  withPadding: Boolean = true,
) {
  val articleItem = teaserItem.toArticleItem()

  // Price info exists only when a price is set; the old price may still be null.
  val priceInfo: TeaserTypeListPrice? =
    teaserItem.price?.let { TeaserTypeListPrice(it, teaserItem.oldPrice) }

  // withPadding affects only the top and bottom; start 10dp and end 5dp always apply.
  val padding = if (withPadding) 10.dp else 0.dp
  val teaserType = when {
    // Other-media items never become Advertorial: if the brand cannot be resolved they fall back
    // to Primary even when the advertorial flag is set.
    teaserItem.uitAndereMedia != null -> {
      val pair = BrandResources.resolve(teaserItem.uitAndereMedia?.brand)

      pair?.let { (brand, uamIcon) ->
        TeaserType.UAM(stringResource(brand), uamIcon)
      } ?: TeaserType.Primary
    }

    articleItem.isAdvertorial -> TeaserType.Advertorial
    else -> TeaserType.Primary
  }

  val contentDesc = articleItem.accessibilityDescription(priceInfo)

  TeaserTypeList(
    modifier = Modifier
      .clickable { onItemTap(NavAttribute(teaserItem.id, teaserItem.trackingEvents, teaserItem.externalUrl)) }
      .testTag("compactTeaser")
      .padding(
        PaddingValues(
          start = 10.dp,
          top = padding,
          end = 5.dp,
          bottom = padding
        )
      ).clearAndSetSemantics {
        contentDescription = contentDesc
      },
    type = teaserType,
    image = TeaserImage(articleItem.picture?.url, R.drawable.ic_placeholder_article),
    title = articleItem.title ?: "",
    commentCount = articleItem.commentCount.takeIf { articleItem.commentsEnabled == true },
    label = articleItem.label,
    category = articleItem.location,
    date = if (sectionConfig.showTimeStamp) articleItem.publicationDate else null,
    price = priceInfo,
    isLive = articleItem.isLive,
    isPremium = articleItem.paidContent ?: false,
    isVideo = articleItem.video ?: false,
  ) {
    // Brand label is only shown for teasers from other media
    if (teaserType is TeaserType.UAM) {
      ArticleAuthor(
        title = teaserType.publishAuthor,
        source = teaserType.imageScr,
      )
    }
  }
}
