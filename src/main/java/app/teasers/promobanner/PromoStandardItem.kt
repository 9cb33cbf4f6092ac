/*
 * Shows one article as a compact StandardTeaser inside a 150 dp tall banner card, and passes a tap
 * back to the caller with that article.
 */
package app.teasers.promobanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.teaser.SectionConfig
import generic.TeaserLayoutFormat
import app.teasers.StandardTeaser
import com.zenvafen.core.model.data.ArticleItem

@Composable
internal fun PromoStandardItem(
    item: ArticleItem,
    onItemTap: (ArticleItem) -> Unit,
    isRegion: Boolean,
) {
    Box(
        modifier = Modifier
            .height(150.dp)
            .background(colorResource(R.color.box_promobanner_bg)),
        contentAlignment = Alignment.Center,
    ) {
        StandardTeaser(
            article = item,
            onItemTap = { onItemTap(item) },
            sectionConfig = SectionConfig(
                showTimeStamp = false,
                teaserLayoutFormat = TeaserLayoutFormat.COMPACT,
                isRegion = isRegion,
            )
        )
    }
}
