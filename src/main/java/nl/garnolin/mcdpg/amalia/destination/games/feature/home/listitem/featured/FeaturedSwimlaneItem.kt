/*
 * Renders one featured game entry as a clickable row, with a 96dp icon on the left and a column of
 * title, subtitle and premium label on the right, all styled from the current theme data. The same
 * showAsSkeleton flag goes to every child, so the image, both texts and the label switch to
 * skeleton form together. A preview composable feeds it the first item of the first featured mock
 * list.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.common.premium.PremiumLabel
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

/**
 * A featured list item: the game's icon next to its title, subtitle and premium label.
 *
 * @param item The data for this item.
 * @param onItemClick The callback for this item's row, triggered when the item is clicked.
 * @param modifier The modifier for this item.
 * @param showAsSkeleton Whether this item should be shown as a skeleton.
 */
@Composable
fun FeaturedSwimlaneItem(
    item: GameListItem,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false,
) {
    // The theme is read once and supplies both text styles and the premium label resource, so a
    // theme change restyles the whole row.
    val data = LocalThemeData.current
    // The caller's modifier is applied before clickable, so any padding it adds lies outside the
    // click area, while the whole row inside it, not just the image or text, reacts to taps.
    Row(
        modifier = modifier
            .testTag("FeaturedSwimlaneItem")
            .clickable { onItemClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        GameImage(
            item.icon,
            modifier = Modifier
                .size(96.dp)
                .skeleton(isVisible = showAsSkeleton),
        )

        Column(
            modifier = Modifier.padding(start = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title stops at two lines and, with no overflow set, is clipped rather than
            // ellipsized.
            Text(
                text = item.title,
                modifier = Modifier.skeleton(isVisible = showAsSkeleton),
                style = data.gameItem.textStyles.title,
                maxLines = 2,
            )
            Spacer(modifier = Modifier.size(5.dp))
            // fillMaxWidth lets the subtitle and its skeleton span the width left beside the icon,
            // and longer text ends in an ellipsis after three lines.
            Text(
                text = item.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .skeleton(isVisible = showAsSkeleton),
                style = data.gameItem.textStyles.subtitle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            Spacer(modifier = Modifier.size(5.dp))
            PremiumLabel(
                premiumLabelRes = data.gameItem.premiumLabelRes,
                isPremium = item.isPremium,
                showAsSkeleton = showAsSkeleton,
            )
        }
    }
}

@Composable
fun PreviewFeaturedSwimlaneItem(
    isDarkTheme: Boolean,
) = PreviewRoot(isDarkTheme) {
    // first() throws if the mock data has no featured list or the first list has no items.
    FeaturedSwimlaneItem(
        item = GamesDestinationMockData.featured.first().items.first(),
        onItemClick = {},
    )
}
