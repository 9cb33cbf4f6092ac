/*
 * Shows a mini carousel teaser as a column with an optional header bar on top and a horizontal
 * carousel of the teaser's articles below it, always in the compact layout. Item taps and
 * last-index updates go straight through to the caller's callbacks.
 */
package section.teasers.videocarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.compose.common.HorizontalCarousel
import app.teaser.SectionConfig
import generic.TeaserLayoutFormat
import app.ui.components.Header
import brand.BrandSpecificAttributes
import com.dallania.module.network.model.MiniCarouselTeaser
import app.recommendation.NavAttribute
import androidx.compose.ui.graphics.Color

@Composable
fun MiniCarouselTeaserCompose(teaser: MiniCarouselTeaser, onTeaserItemTap: (NavAttribute) -> Unit, onLastIndexUpdated: (Int) -> Unit, sectionConfig: SectionConfig) {
        Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The header is drawn only when the teaser has one; otherwise the carousel sits at the top
        // of the column.
        teaser.header?.let { header ->
                Header(
                        font = BrandSpecificAttributes.getPrimaryBrandStyle(),
                        background = colorResource(2131099717),
                        title = header.text,
                )
        }
        // A null article list is shown as an empty carousel. The carousel gets a copy of the
        // caller's section config with its layout format set to COMPACT, whatever format the
        // caller passed.
        HorizontalCarousel(teaser.articleList ?: emptyList(), onTeaserItemTap = onTeaserItemTap, onLastIndexUpdated = onLastIndexUpdated, sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.COMPACT))
        }
}
