/*
 * Shows article items as a horizontal row of fixed-width compact teasers. As the user scrolls, it
 * reports progress as the index of the last item on screen.
 */
package app.compose.common

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import com.zenvafen.core.model.data.ArticleItem

/**
 * A horizontally scrolling row of compact teasers; [onLastIndexUpdated] gets the index of the
 * last visible item each time it changes.
 */
@Composable
fun HorizontalCarousel(
    items: List<ArticleItem>,
    onTeaserItemTap: (NavAttribute) -> Unit,
    onLastIndexUpdated: (Int) -> Unit,
    sectionConfig: SectionConfig,
) {
    val state = rememberLazyListState()
    // The effect is keyed on the list state, so one collector runs per state. snapshotFlow emits
    // only when the last visible index differs from the previous one, so scrolling within one item
    // doesn't repeat the callback. An empty row gives null, which is skipped.
    LaunchedEffect(state) {
        snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collect { index -> if (index != null) onLastIndexUpdated(index) }
    }
    LazyRow(state = state) {
        itemsIndexed(items) { _, item ->
            androidx.compose.foundation.layout.Box(Modifier.width(280.dp)) {
                CompactTeaser(item.toTeaserItem(), onTeaserItemTap, sectionConfig, withPadding = true)
            }
        }
    }
}
