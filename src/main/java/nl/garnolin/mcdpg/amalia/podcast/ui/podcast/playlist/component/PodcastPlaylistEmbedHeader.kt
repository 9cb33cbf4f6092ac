/*
 * Renders the header of a podcast playlist embed as a row: a cropped cover image, a title and
 * subtitle column, and a trailing button picked by the current section. All content comes from
 * PodcastPlaylistEmbedState. When its errorCode is non-null, both texts switch to localized error
 * strings instead of the title and subtitle. The same onToggleAbout callback goes to whichever
 * button is shown.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
public fun PodcastPlaylistEmbedHeader(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clipping comes before background, so the fill gets the rounded corners too. With a null
        // contentDescription, accessibility services treat the image as decorative. A failed load
        // shows the previewPlaceholder image instead.
        AsyncImage(
            modifier = Modifier
                .size(65.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(PodcastPlaylistEmbedHeaderDefaults.imageBackgroundColor),
            model = state.imageUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            error = previewPlaceholder(),
        )
        // weight(1f) gives this column whatever width the 65dp image, the trailing button and the
        // 16dp gaps leave over. Merging descendants lets a screen reader announce title and
        // subtitle as one node.
        Column(
            modifier = Modifier
                .weight(1f)
                .semantics(mergeDescendants = true) { },
        ) {
            // An error replaces the title and subtitle with error texts.
            Text(
                text = state.let {
                    // The code value itself is unused here; any non-null errorCode yields the
                    // generic error text even when a title is set, and the elvis falls back to the
                    // title only when errorCode is null.
                    it.errorCode?.let {
                        provideString(StringKey.Media.Audio.Embed.Podcast.Error)
                    } ?: it.title
                },
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = state.errorCode?.let {
                    // Unlike the title, the subtitle passes the code into the string key.
                    provideString(StringKey.Media.Audio.Embed.Podcast.ErrorCode(it))
                } ?: state.subtitle,
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(color = Color.White, fontSize = 15.sp),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Sections other than Main and Description get no trailing button, so the text column
        // takes that space.
        when (state.section) {
            PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedMenuButton(
                onToggleAbout
            )

            PodcastPlaylistEmbedSection.Description -> PodcastPlaylistEmbedCloseAboutButton(
                onToggleAbout
            )

            else -> { /* Do nothing. */ }
        }
    }
}

@Preview
@Composable
public fun PodcastPlaylistEmbedHeaderPreview() {
    // The black backdrop makes the white header text readable in the preview.
    Box(
        modifier = Modifier.background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        PodcastPlaylistEmbedHeader(
            state = PodcastPlaylistEmbedMockData.state,
            onToggleAbout = { }
        )
    }
}
