/*
 * Renders a shop list section as a Compose column: an optional header, one compact teaser per item
 * with dividers between them, and an optional full-width button. An item tap reaches the caller's
 * onItemTap with a ShopItemAnalytics built from the section title, the item's one-based position
 * and its title. The button reports its URL through onButtonTap. Each ShopListItem is first mapped
 * to a TeaserItem that keeps only its title, URLs, picture and prices.
 */
package shop.teaser

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.common.CompactTeaser
import androidx.compose.ui.graphics.Color
import generic.TeaserLayoutFormat
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import app.ui.components.Header
import brand.BrandSpecificAttributes
import com.dallania.module.network.model.ShopListTeaser
import com.zenvafen.core.model.data.ShopListItem
import com.zenvafen.core.model.data.TeaserItem

@Composable
fun ShopListTeaserCompose(
    shopList: ShopListTeaser,
    onItemTap: (NavAttribute, ShopItemAnalytics) -> Unit,
    onButtonTap: (String) -> Unit,
    sectionConfig: SectionConfig,
) {
    // The raw title is passed as the format argument of generic_label, so a null title gives no
    // string and the column gets no content description.
    val sectionTitle = shopList.title?.let {
        stringResource(id = R.string.generic_label, it)
    }

    Column(
        modifier = (sectionTitle?.let {
            Modifier.semantics {
                contentDescription = it
            }
        } ?: Modifier)
            .background(color = colorResource(R.color.component_background_color))
    ) {
        // The header needs a non-blank title, but the content description above only needs a
        // non-null one, so a blank title still labels the column without showing a header.
        shopList.title?.takeIf { it.isNotBlank() }?.let { title ->
            Header(
                font = BrandSpecificAttributes.getPrimaryBrandStyle(),
                background = Color.Transparent,
                textColor = colorResource(id = if (sectionConfig.isRegion) R.color.regions_primary_text else R.color.primary_text),
                title = title,
            )
        }
        HorizontalDivider(color = colorResource(id = R.color.border_color))

        val items = shopList.items
        if (items.isNotEmpty()) {
            // The analytics position is index + 1, so the first item reports 1. A null item title
            // is sent as an empty string. Every teaser gets a copy of sectionConfig with its
            // layout forced to COMPACT, which leaves the caller's config untouched.
            items.forEachIndexed { index, item ->
                CompactTeaser(
                    teaserItem = item.toTeaserItem(),
                    onItemTap = { onItemTap(it, ShopItemAnalytics(shopList.title, index + 1,title = item.title.orEmpty())) },
                    sectionConfig = sectionConfig.copy(
                        teaserLayoutFormat = TeaserLayoutFormat.COMPACT
                    ),
                )
                // Dividers go only between items: with three items they follow indexes 0 and 1 but
                // not 2.
                if (index < items.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = colorResource(id = R.color.border_color)
                    )
                }
            }
        }

        // The button is drawn only when one is present, and a tap passes its url to onButtonTap.
        shopList.button?.let {
            Button(
                modifier = Modifier.padding(horizontal = 15.dp),
                text = it.text,
                variant = ButtonVariant2.Secondary,
                fullWidth = true,
                onClick = { onButtonTap(it.url) }
            )
        }
    }
}

/**
 * The item's detailUrl fills both detailUrl and externalUrl, and soft-hyphen entities in the title
 * are converted. Every TeaserItem field without a ShopListItem counterpart is null.
 */
private fun ShopListItem.toTeaserItem(): TeaserItem {
    return TeaserItem(
        id = null,
        title = this.title?.replaceSoftHyphens(),
        label = null,
        introText = null,
        additionalText = null,
        detailUrl = this.detailUrl,
        publicationDate = null,
        picture = picture,
        video = null,
        style = null,
        externalUrl = this.detailUrl,
        liveVideoData = null,
        paidContent = null,
        articleType = null,
        commentsEnabled = null,
        commentCount = null,
        trackingInfo = null,
        trackingEvents = null,
        price = this.price,
        oldPrice = this.oldPrice,
        validUntil = null,
        localNewsAnalytics = null,
        location = null,
        duration = null,
        timeSincePublication = null,
        originalPubDate = null,
    )
}

private fun String.replaceSoftHyphens(): String {
    // Replace all &shy; HTML entities with the soft hyphen character.
    val shy = "&shy;"
    // Each "&shy;" becomes U+00AD, so long product names can break at the marked points.
    return this.replace(shy, "\u00AD")
}

private val sampleItem = ShopListItem(
    title = "Buccan - Infrarood elektrische staande terrasverwarmer",
    price = "€79.95",
    oldPrice = "€149.95",
    detailUrl = "https://shop.example/product/prd-buccan-buccan-infrarood-elektrische-staande-terrasverwarmer-2022",
    picture = null,
)

/**
 * The sample list repeats the same item three times, which gives two dividers between the teasers.
 */
private val sampleItems = listOf(
    sampleItem,
    sampleItem,
    sampleItem,
)
