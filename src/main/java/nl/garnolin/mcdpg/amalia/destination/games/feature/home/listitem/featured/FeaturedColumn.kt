/*
 * Builds the featured section of the home list as rows inside a LazyColumn, one FeaturedSwimlane
 * per GameList. The internal featuredColumnSwimlanes maps the Featured state to the private
 * overload. Loading renders FeaturedSkeletonData as skeletons and ignores clicks, while Ready
 * renders the real lists and forwards clicks. The private overload then emits the rows with their
 * spacing, and the two previews each wrap one state in PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot

/**
 * Shows the Ready path, so the placeholder lists render as normal content rather than as
 * skeletons.
 */
@Composable
fun PreviewFeaturedColumn(
    isDarkTheme: Boolean
) = PreviewRoot(
    isDarkTheme = isDarkTheme,
    content = {
        LazyColumn {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Ready(FeaturedSkeletonData.featured),
                onGameClick = { /* preview does not respond to clicks */ }
            )
        }
    }
)

/**
 * Shows the Loading path, which renders the same placeholder lists in skeleton form.
 */
@Composable
fun PreviewFeaturedColumnSkeleton(
    isDarkTheme: Boolean
) = PreviewRoot(
    isDarkTheme = isDarkTheme,
    content = {
        LazyColumn {
            featuredColumnSwimlanes(
                featured = HomeListState.Explore.Featured.Loading,
                onGameClick = { /* preview does not respond to clicks */ }
            )
        }
    }
)

internal fun LazyListScope.featuredColumnSwimlanes(
    featured: HomeListState.Explore.Featured,
    onGameClick: (FeaturedGameClickEvent) -> Unit
) {
    // Both branches pass a full-width modifier; only the data, the skeleton flag and the click
    // handler differ.
    when (featured) {
        is HomeListState.Explore.Featured.Loading -> {
            featuredColumnSwimlanes(
                featured = FeaturedSkeletonData.featured,
                showAsSkeleton = true,
                onGameClick = { /* swimlane is replaced with skeleton meaning it also does not respond to clicks */ },
                modifier = Modifier.fillMaxWidth()
            )
        }
        is HomeListState.Explore.Featured.Ready -> {
            featuredColumnSwimlanes(
                featured = featured.items,
                showAsSkeleton = false,
                onGameClick = onGameClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

private fun LazyListScope.featuredColumnSwimlanes(
    featured: ImmutableList<GameList>,
    showAsSkeleton: Boolean,
    onGameClick: (FeaturedGameClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Every row gets 10.dp above and below it, and the last list adds 15.dp more at the bottom, so
    // with three lists the third ends with 25.dp below it. With an empty list the count is zero,
    // so itemContent never runs and last() is never called.
    items(
        count = featured.size,
        itemContent = { index ->
            val featuredListItem = featured[index]
            val isLastItem = featuredListItem == featured.last()
            val bottomPadding = if (isLastItem) 15.dp else 0.dp

            FeaturedSwimlane(
                gameList = featuredListItem,
                showAsSkeleton = showAsSkeleton,
                onGameClick = onGameClick,
                modifier = modifier
                    .padding(vertical = 10.dp)
                    .padding(bottom = bottomPadding)
            )
        }
    )
}
