/*
 * Draws a 300dp tile with a circled bookmark-add icon above a centred title and body text, both
 * read from string keys. Colours and typography come from the podcast destination theme
 * composition local, so the tile follows whatever theme the surrounding composition provides. The
 * preview functions render it inside PodcastDestinationPreviewRoot.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.bookmark

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PodcastDestinationPreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
internal fun PodcastBookmarksEmptyTile(modifier: Modifier = Modifier) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography

    // The caller's modifier runs first, then the width, background and padding. Because padding
    // comes after background, the surface colour also fills the 10dp inset.
    Column(
        modifier = modifier
            .width(300.dp)
            .background(colors.surface)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The circular background is drawn over the full 42dp box. The 22dp icon is centred in it,
        // which leaves (42 - 22) / 2 = 10dp of circle on each side.
        Box(
            modifier = Modifier
                .background(
                    color = colors.secondaryButtonContainer,
                    shape = CircleShape,
                )
                .size(42.dp),
            contentAlignment = Alignment.Center,
        ) {
            // A null contentDescription marks the icon as decorative, so screen readers skip it.
            Icon(
                painter = painterResource(id = R.drawable.mcdpg_ic_podcast_bookmark_add),
                tint = colors.secondaryButtonContent,
                modifier = Modifier.size(22.dp),
                contentDescription = null,
            )
        }

        // The 3dp gap between title and body is tighter than the outer 10dp gap, which keeps the
        // two texts together as one group.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // The title keeps its semantics, so it is the only text in the tile that accessibility
            // services announce.
            Text(
                text = provideString(key = StringKey.Destination.Podcast.Common.Bookmarks.Empty.Title),
                color = colors.titleText,
                style = typography.title,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = provideString(key = StringKey.Destination.Podcast.Common.Bookmarks.Empty.Body),
                color = colors.bodyText,
                style = typography.largeBody,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                // The body is hidden from accessibility services
                modifier = Modifier.clearAndSetSemantics {},
            )
        }
    }
}

@Composable
internal fun PreviewPodcastBookmarksEmptyTile() {
    PodcastDestinationPreviewRoot {
        // Called with the default modifier, so the preview shows the tile at its fixed 300dp
        // width.
        PodcastBookmarksEmptyTile()
    }
}

@Composable
internal fun PreviewPodcastBookmarksEmptyTileLargeFont() {
    PodcastDestinationPreviewRoot {
        PodcastBookmarksEmptyTile()
    }
}
