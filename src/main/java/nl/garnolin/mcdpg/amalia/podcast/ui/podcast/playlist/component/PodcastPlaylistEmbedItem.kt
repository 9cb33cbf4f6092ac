/*
 * Renders one podcast playlist entry as a clickable row with a 28dp leading slot, then the title
 * and subtitle in a column, all tinted with the caller's foregroundColor. The leading slot shows a
 * play icon with a progress ring while the item is Stopped, and the audio indicator for any other
 * play state. For accessibility the whole row becomes one node whose description joins the title,
 * the subtitle and, for premium items, a premium label. Preview builds the row from mock data and
 * changes only the play state.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaAudioIndicator
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.MockPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
public fun PodcastPlaylistEmbedItem(
    item: PodcastPlaylistItemData,
    onClick: () -> Unit,
    foregroundColor: Color,
    modifier: Modifier = Modifier
) {
    val isPlaying = item.playState == PodcastPlaylistItemData.PlayState.Playing
    val isPremium = item.isPremium
    // Both labels are resolved here in the composable body, so the semantics lambda below only
    // reads strings that are already built.
    val premiumContentDescription = provideString(StringKey.Common.ContentDescription.Premium)
    val playingContentDescription = provideString(StringKey.Common.ContentDescription.MediaState.Playing)
    // The merge step followed by clearAndSetSemantics drops the children's own semantics and
    // replaces them with the single description built below, so screen readers announce the row
    // once.
    Row(
        modifier = modifier
            .clickable(
                onClickLabel = provideString(StringKey.Common.ContentDescription.MediaAction.Play),
                onClick = onClick
            )
            .padding(16.dp)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics {
                val stateDescriptionText = if (isPremium) {
                    premiumContentDescription
                } else {
                    null
                }
                // listOfNotNull drops the premium label when it is null. For example, title "Ep 1"
                // and subtitle "Host" give "Ep 1. Host", and a premium item appends ". " plus the
                // premium label.
                contentDescription = listOfNotNull(item.title, item.subtitle, stateDescriptionText)
                    .joinToString(separator = ". ")
                // Only the Playing state sets a state description, so every other state gets none.
                if (isPlaying) {
                    stateDescription = playingContentDescription
                }
            },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Play icon with progress ring, or audio indicator when not stopped
        Box(
            modifier = Modifier.size(28.dp),
            contentAlignment = Alignment.Center
        ) {
            // In the Stopped state the ring is drawn over the play icon in the same Box. Its
            // transparent track leaves only the progress arc visible, so a progressFraction of
            // 0.25 draws a quarter circle.
            if (item.playState == PodcastPlaylistItemData.PlayState.Stopped) {
                Icon(
                    painter = painterResource(R.drawable.mcdpg_current_audio_control_play),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = foregroundColor
                )
                CircularProgressIndicator(
                    progress = { item.progressFraction },
                    modifier = Modifier.size(28.dp),
                    color = foregroundColor.copy(alpha = 0.5f),
                    strokeWidth = 4.dp,
                    trackColor = Color.Transparent
                )
            } else {
                // Every state other than Stopped lands here, and only Playing passes playing =
                // true.
                AmaliaAudioIndicator(
                    playing = isPlaying,
                    modifier = Modifier.size(20.dp),
                    color = foregroundColor
                )
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title may wrap to two lines before it is cut off with an ellipsis.
            Text(
                text = item.title,
                color = foregroundColor,
                fontSize = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Premium items get a bullet separator after the subtitle, so the badge image that
                // follows reads as a separate tag. The subtitle stays on one line.
                Text(
                    text = if (isPremium) {
                        item.subtitle + " • "
                    } else {
                        item.subtitle
                    },
                    color = foregroundColor,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                if (isPremium) {
                    // The badge has no content description of its own because the premium label is
                    // already part of the merged row description.
                    Image(
                        painter = painterResource(item.premiumResId),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * The row is built from the mock default data with only playState swapped, so passing false shows
 * the Stopped layout with the progress ring.
 */
@Composable
private fun Preview(
    isPlaying: Boolean
) {
    PodcastPlaylistEmbedItem(
        item = MockPodcastPlaylistItemData.default.copy(
            playState = if (isPlaying) {
                PodcastPlaylistItemData.PlayState.Playing
            } else {
                PodcastPlaylistItemData.PlayState.Stopped
            }
        ),
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        foregroundColor = Color.White
    )
}
