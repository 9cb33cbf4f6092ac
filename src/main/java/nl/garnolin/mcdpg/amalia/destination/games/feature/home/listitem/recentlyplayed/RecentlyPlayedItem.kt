/*
 * Draws one recently played game as a rounded, padded row: a 72dp game image, then a column with
 * the title (at most two lines) and the subtitle (at most three lines). Text styles come from the
 * shared game item theme, and colors come from the recently played theme. When showAsSkeleton is
 * true, the same layout gets the skeleton modifier on the image and both texts, and no click
 * handler is attached. The preview function shows the first mock item inside PreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.recentlyplayed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional
import nl.garnolin.mcdpg.amalia.destination.games.common.GameImage
import nl.garnolin.mcdpg.amalia.destination.games.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.preview.GamesDestinationMockData
import nl.garnolin.mcdpg.amalia.destination.games.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.games.theme.data.LocalThemeData

@Composable
public fun RecentlyPlayedItem(
    item: RecentlyPlayedOptionItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showAsSkeleton: Boolean = false
) {
    val gameItemThemeData = LocalThemeData.current.gameItem
    val recentlyPlayedThemeData = LocalThemeData.current.homeRecentlyPlayed
    // Keying on the item means a different item value gets fresh composition state for this row
    // instead of reusing the previous item's state.
    key(item) {
        // Modifier order matters here: clip comes before clickable and background, so the ripple
        // and background follow the rounded corners, and padding comes last, so the 20dp inset
        // sits inside both the background and the click area.
        Row(
            modifier = modifier
                .testTag(tag = "RecentlyPlayedItem")
                .clip(shape = RoundedCornerShape(size = 10.dp))
                // Skeleton placeholders are not clickable
                .conditional(condition = !showAsSkeleton) {
                    clickable(onClick = onClick)
                }
                .background(recentlyPlayedThemeData.colors.itemBackground)
                .padding(all = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            GameImage(
                icon = item.icon,
                modifier = Modifier
                    .size(72.dp)
                    .skeleton(isVisible = showAsSkeleton),
            )

            // This puts a fixed 15dp gap between the image and the text column.
            Spacer(modifier = Modifier.width(15.dp))

            Column {
                Text(
                    text = item.title,
                    style = gameItemThemeData.textStyles.title,
                    color = recentlyPlayedThemeData.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton)
                )

                Spacer(modifier = Modifier.height(2.dp))

                // The subtitle allows one more line than the title, and both texts share the label
                // color and start alignment.
                Text(
                    text = item.subtitle,
                    style = gameItemThemeData.textStyles.subtitle,
                    color = recentlyPlayedThemeData.colors.label,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    modifier = Modifier.skeleton(isVisible = showAsSkeleton)
                )
            }
        }
    }
}

/**
 * The theme flag lets the same item be shown in light and dark themes; first() throws
 * NoSuchElementException if the mock list is empty.
 */
@Composable
fun PreviewRecentlyPlayedItem(isDarkTheme: Boolean) {
    PreviewRoot(isDarkTheme) {
        RecentlyPlayedItem(GamesDestinationMockData.recentlyPlayedOptionItems.first(), onClick = {})
    }
}
