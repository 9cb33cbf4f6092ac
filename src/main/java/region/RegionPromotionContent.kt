/*
 * Lays out the region promotion block from top to bottom: the optional title, the world-article
 * carousel, the chosen region's articles as compact teasers, then the action button. Whether a
 * region is set decides both what the button does and whether the keep-default link appears below
 * it.
 */
package region

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.common.CompactTeaser
import app.compose.common.HorizontalCarousel
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.Button
import app.ui.components.ButtonVariant2
import com.pritefen.R
import theme.themedTextStyle

/**
 * The region promotion block: its title, the world articles in a carousel and the chosen region's
 * articles below. A tap goes to [dataTracker] (which stamps the teaser position and opens it);
 * each carousel move reports the block's teasers as viewed through [mAction]. With a region
 * chosen the button opens the region ([reloadAction]); without one it opens the region selection
 * ([showDataPrivacy]) and a second button keeps the current region as the default
 * ([allowLocationAction]).
 */
@Composable
fun RegionPromotionContent(
    data: RegionPromotionData,
    dataTracker: (NavAttribute) -> Unit,
    mAction: (Int) -> Unit,
    sectionConfig: SectionConfig,
    reloadAction: () -> Unit,
    allowLocationAction: () -> Unit,
    showDataPrivacy: () -> Unit,
) {
    val teaser = data.regionPromotionTeaser
    // A region counts as chosen only when activeRegionData.region is non-null; the region article
    // list is drawn either way.
    val hasRegion = data.activeRegionData.region != null
    Column(Modifier.padding(vertical = 10.dp)) {
        teaser.title?.text?.let {
            Text(it, Modifier.padding(horizontal = 10.dp), style = themedTextStyle(fontSize = 20.sp))
        }
        HorizontalCarousel(teaser.carouselArticleList.orEmpty(), dataTracker, mAction, sectionConfig)
        data.activeRegionData.regionArticles.forEach {
            // Region teasers get a copy of sectionConfig with isRegion set, which leaves the
            // caller's config untouched.
            CompactTeaser(it.toTeaserItem(), dataTracker, sectionConfig.copy(isRegion = true))
        }
        // The server's button text wins; the localized select label is used only when it is
        // missing.
        Button(
            modifier = Modifier.padding(10.dp),
            text = teaser.button?.text ?: stringResource(R.string.region_promotion_select),
            variant = ButtonVariant2.Secondary,
            fullWidth = true,
            onClick = if (hasRegion) reloadAction else showDataPrivacy,
        )
        // Shown only when no region is set, so the user can keep the default instead of selecting
        // one.
        if (!hasRegion) {
            Text(
                stringResource(R.string.region_promotion_keep_default),
                Modifier
                    .padding(horizontal = 10.dp)
                    .clickable(onClick = allowLocationAction),
                style = themedTextStyle(fontSize = 14.sp),
            )
        }
    }
}
