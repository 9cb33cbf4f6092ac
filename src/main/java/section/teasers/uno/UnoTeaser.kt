/*
 * Shows an article teaser through GenericTeaser, fixed to a 4:3 frame and the UNO layout format.
 */
package section.teasers.uno

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zenvafen.core.model.data.ArticleItem
import generic.GenericTeaser
import generic.TeaserLayoutFormat
import app.teaser.SectionConfig

/**
 * Taps hand the tapped ArticleItem straight to onItemTap.
 */
@Composable
fun UnoTeaser(
    item: ArticleItem,
    onItemTap: (ArticleItem) -> Unit,
    sectionConfig: SectionConfig,
) {
    // copy overrides only teaserLayoutFormat and keeps the other sectionConfig values; aspectRatio
    // sets height to width divided by 1.333, so a 400 dp width gives about 300 dp.
    GenericTeaser(
        item = item,
        onClick = onItemTap,
        modifier = Modifier.aspectRatio(ratio = 1.333f),
        sectionConfig = sectionConfig.copy(teaserLayoutFormat = TeaserLayoutFormat.UNO),
    )
}
