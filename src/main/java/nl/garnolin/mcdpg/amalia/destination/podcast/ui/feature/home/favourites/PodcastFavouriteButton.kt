/*
 * Renders a tappable podcast favourite toggle whose colours, label and icon all switch on one
 * isFavourite flag. A tap only calls toggleFavourite, so the caller owns the state and must pass
 * the new value back before the look changes. Icon and label sit in a FlowRow, which moves the
 * label onto a second row when the width is too small. The preview helpers draw the button at
 * fixed narrow and wide widths.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.favourites

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.favorite.FavoriteUiProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
public fun PodcastFavouriteButton(isFavourite: Boolean, toggleFavourite: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors

    // The favourite state uses the primary button colours and the other state the secondary ones.
    // The content colour tints both the icon and the text so they stay matched.
    val background = if (isFavourite) {
        colors.primaryButtonContainer
    } else {
        colors.secondaryButtonContainer
    }
    val content = if (isFavourite) {
        colors.primaryButtonContent
    } else {
        colors.secondaryButtonContent
    }

    // The label names the action a tap performs: Remove when the podcast is already a favourite,
    // Add otherwise.
    val text = if (isFavourite) {
        provideString(StringKey.Destination.Podcast.Common.Favourites.Remove)
    } else {
        provideString(StringKey.Destination.Podcast.Common.Favourites.Add)
    }

    // Horizontal centring keeps the icon and label grouped in the middle. The vertical 8.dp gap
    // only matters once the items wrap onto a second row.
    val horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
    val verticalArrangement = Arrangement.spacedBy(8.dp)
    // Because clickable comes before background and padding, the whole padded area takes taps, not
    // just the icon and text.
    FlowRow(
        modifier = modifier
            .clickable { toggleFavourite() }
            .background(background, RoundedCornerShape(4.dp))
            .padding(horizontal = 2.dp, vertical = 16.dp),
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
    ) {
        val icon16 = 16.dp
        Image(
            painter = painterResource(FavoriteUiProvider.getIconRes(isFavourite)),
            contentDescription = null,
            modifier = Modifier
                .size(icon16)
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(content),
        )

        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically),
            color = content,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Uses a no-op toggle, so only isFavourite and width vary between previews.
 */
@Composable
private fun Preview(isFavourite: Boolean, width: Dp) {
    PodcastDestinationPreviewRoot {
        PodcastFavouriteButton(
            isFavourite = isFavourite,
            toggleFavourite = {},
            modifier = Modifier.width(width),
        )
    }
}

@Composable
internal fun PreviewPodcastFavouriteButtonNarrow(isFavourite: Boolean) {
    // 50.dp minus 4.dp of horizontal padding leaves 46.dp. The 16.dp icon and 8.dp gap leave
    // 22.dp, so any label wider than that moves to a second row.
    val PREVIEW_WIDTH_NARROW = 50.dp
    Preview(isFavourite = isFavourite, PREVIEW_WIDTH_NARROW)
}

@Composable
internal fun PreviewPodcastFavouriteButtonWide(isFavourite: Boolean) {
    // 150.dp leaves 146.dp of content width, enough for the icon and a short label on one row.
    val PREVIEW_WIDTH_WIDE = 150.dp
    Preview(isFavourite = isFavourite, PREVIEW_WIDTH_WIDE)
}
