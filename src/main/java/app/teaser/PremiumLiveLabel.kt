/*
 * Places at most one indicator on a teaser: a live indicator when the section enables live video
 * and the article is live, otherwise a premium indicator for paid content. Compact layout formats
 * get the smaller padding dimension and medium indicator sizes, and other formats get regular
 * padding and large sizes.
 */
package app.teaser

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.components.CoverSize
import app.ui.components.PremiumIndicator
import app.ui.components.ImageSize
import app.ui.components.LiveIndicator
import com.zenvafen.core.model.data.ArticleItem
import generic.isCompactFormat

@Composable
fun PremiumLiveLabel(
    article: ArticleItem,
    modifier: Modifier,
    sectionConfig: SectionConfig
) {
    val teaserLayoutFormat = sectionConfig.teaserLayoutFormat
    val isSlotTeaser = isCompactFormat(teaserLayoutFormat)
    val premiumIconSize = selectIconSize(isSlotTeaser)
    // Live takes precedence, so a live paid article shows only the live indicator.
    val isLiveVideoEnabled = sectionConfig.isLiveVideoEnabled && article.isLive
    // A null paidContent counts as unpaid.
    val isPaidContentEnabled = article.paidContent == true

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    )
    {
        // The chosen dimension is applied as padding on every side of whichever indicator is
        // shown.
        val iconSize = dimensionResource(premiumIconSize)
        // Here we select the appropriate Premium/Live indicator based on the isLiveVideoEnabled flag
        if (isLiveVideoEnabled) {
            // Show live indicator
            LiveIndicator(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(iconSize),
                size = if (isSlotTeaser) ImageSize.Medium else ImageSize.Large
            )
        } else if (isPaidContentEnabled) {
            // Show premium indicator for paid content
            PremiumIndicator(
                modifier = Modifier.padding(iconSize),
                text = stringResource(R.string.tb_teasers_icon_premium),
                size = if (isSlotTeaser) CoverSize.Medium else CoverSize.Large
            )
        }
    }
}

/**
 * Maps the compact flag to a dimension resource id, which is resolved to dp only inside the Box.
 */
private fun selectIconSize(isSmallSize: Boolean) =
    if (isSmallSize) R.dimen.spacing_half else R.dimen.spacing_regular
