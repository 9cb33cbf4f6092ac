/*
 * Stacks a full-size picture and a text column anchored at the bottom-start corner in one
 * clickable box. The whole card is the tap target, and its size comes only from the caller's
 * modifier.
 */
package generic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.teaser.AdvertorialLabel
import app.teaser.GenericTeaserImage
import app.teaser.SectionConfig
import app.teaser.TeaserTitle
import com.zenvafen.core.model.data.ArticleItem

/**
 * One article as a picture card: the picture with the section's gradient and, over its lower
 * part, the label and the title in the section's layout format; a tap hands the article on.
 */
@Composable
fun GenericTeaser(
    item: ArticleItem,
    onClick: (ArticleItem) -> Unit,
    modifier: Modifier = Modifier,
    sectionConfig: SectionConfig,
) {
    Box(modifier = modifier.clickable { onClick(item) }) {
        GenericTeaserImage(Modifier.fillMaxSize(), item, sectionConfig)
        // Drawn after the picture, so it sits over it, 10 dp inside the bottom-start corner.
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(10.dp)) {
            AdvertorialLabel(item, Modifier)
            // The title follows the section config's format, so the UNO copy made by
            // DossierTeaserCompose changes how the title is laid out.
            TeaserTitle(item, sectionConfig.teaserLayoutFormat)
        }
    }
}
