/*
 * Renders the home screen's news block inside a lazy list. newsColumn adds content only when the
 * news state is Ready, and then only for the first item. That item is a fixed-height clickable
 * card. Its image fills the card, a darkening gradient covers the bottom part of the image, and
 * the label and title sit over the gradient at the bottom-left. Every visual size and color comes
 * from LocalThemeData, so these composables must run under a provider of that theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.HomeListState
import nl.garnolin.mcdpg.amalia.destination.games.feature.home.event.NewsItemClickEvent
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * Draws the card's backdrop. The image goes in first and the gradient second, so the gradient
 * paints over the image; the caller adds the title after this, so the text ends up on top of both.
 */
@Composable
private fun BoxScope.NewsItemBackground(src: String, alt: String) {
    val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem

    AsyncImage(
        model = src,
        error = previewPlaceholder(),
        contentScale = ContentScale.Crop,
        contentDescription = alt,
        modifier = Modifier
            .fillMaxWidth(),
    )
    // fillMaxHeight takes the overlay height as a fraction of the card's height. For example, a
    // 200 dp card with a fraction of 0.4 gets an 80 dp overlay pinned to the bottom edge. The
    // gradient runs from fully transparent at its top to 0.85 alpha at the bottom, which darkens
    // the area behind the text.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(newsItemTheme.dimensions.gradientOverlayFraction)
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        newsItemTheme.colors.gradientOverlayBase.copy(alpha = 0f),
                        newsItemTheme.colors.gradientOverlayBase.copy(alpha = 0.85f),
                    ),
                ),
            )
            .align(Alignment.BottomStart),
    )
}

/**
 * Stacks the label badge above the title and anchors the column to the card's bottom-left corner
 * with 10 dp of inset.
 */
@Composable
private fun BoxScope.NewsItemTitle(title: String, label: String) {
    val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem

    Column(
        modifier = Modifier
            .padding(10.dp)
            .align(Alignment.BottomStart),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .background(newsItemTheme.colors.labelBackground)
                .padding(horizontal = 5.dp)
                .padding(vertical = 2.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The label is always shown in upper case, whatever casing the data uses.
            Text(
                text = label.uppercase(),
                style = newsItemTheme.textStyles.label,
            )
        }

        Spacer(Modifier.size(5.dp))

        // Long titles are cut to three lines and end with an ellipsis, so the text stays inside
        // the fixed card height.
        Text(
            text = title,
            style = newsItemTheme.textStyles.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}

@Preview(backgroundColor = 0xFF_272727, showBackground = true)
@Composable
fun NewsItemsColumnPreview() {
    PreviewRoot(true) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            newsColumn(
                newsItems = HomeListState.Explore.News.Ready(items = GamesDestinationMockData.newsItems.newsItems),
                onNewsItemClick = {},
            )
        }
    }
}

/**
 * Adds no lazy items for any state other than Ready.
 */
fun LazyListScope.newsColumn(
    newsItems: HomeListState.Explore.News,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    when (newsItems) {
        is HomeListState.Explore.News.Ready -> {
            // firstOrNull makes an empty Ready list add nothing instead of throwing. Because only
            // the first item is used, the index passed on is always 0.
            newsItems.items.firstOrNull()?.let { firstItem ->
                newsItemColumnItem(newsItem = firstItem, onNewsItemClick = onNewsItemClick, index = 0)
            }
        }

        else -> {}
    }
}

/**
 * Wraps one news item in its own lazy item. The index is passed through only so that it can go
 * into the click event.
 */
@Suppress("detekt:MagicNumber")
private fun LazyListScope.newsItemColumnItem(
    newsItem: NewsItem,
    index: Int,
    onNewsItemClick: (NewsItemClickEvent) -> Unit,
) {
    item {
        val newsItemTheme = LocalThemeData.current.homeNewsItems.newsItem

        // The card's width is a theme fraction of the list width. Its height and horizontal
        // padding are theme values in dp.
        Box(
            modifier = Modifier
                .testTag("NewsItem")
                .fillMaxWidth(newsItemTheme.dimensions.widthFraction)
                .height(newsItemTheme.dimensions.heightDp.dp)
                .padding(horizontal = newsItemTheme.dimensions.horizontalPaddingDp.dp)
                .clickable {
                    // Each click reports the item's position and its url to the caller.
                    onNewsItemClick(NewsItemClickEvent(indexInList = index, url = newsItem.url))
                },
            contentAlignment = Alignment.CenterStart,
        ) {
            NewsItemBackground(
                src = newsItem.image.src,
                alt = newsItem.image.alt,
            )

            NewsItemTitle(title = newsItem.title, label = newsItem.label)
        }
    }
}
