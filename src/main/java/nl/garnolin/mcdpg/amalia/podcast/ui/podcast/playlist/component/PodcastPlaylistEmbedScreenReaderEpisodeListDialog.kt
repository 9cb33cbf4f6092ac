/*
 * Shows the playlist episodes in a modal dialog: a centered close row on top, then a lazily built
 * list of episode items. The close row, the dialog's own dismiss request and every episode tap all
 * call dismiss. An episode tap also passes that episode to onEpisodeClick afterwards. A preview
 * renders the dialog with mock playlist data and no-op callbacks.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * Composable responsible for presenting the podcast episode list in a dialog when the screen reader is enabled.
 * @param episodes List of [PodcastPlaylistItemData] that represents the items in the playlist.
 * @param onEpisodeClick Action being invoked when an episode has been clicked.
 * @param dismiss Action being invoked when the dialog needs to be dismissed.
 */
@Composable
fun PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
    episodes: List<PodcastPlaylistItemData>,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    dismiss: () -> Unit
) {
    // The dialog's own dismiss request, such as a back press, goes to the same dismiss callback as
    // the close row, so the caller controls closing in one place.
    Dialog(onDismissRequest = { dismiss() }) {
        // Width fills the dialog, while height is capped at 90% of the available height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.9f)
                .background(AmaliaColors.white),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The close label is clickable text rather than a button; padding comes after
            // clickable, so the padded area is also part of the touch target.
            Text(
                text = provideString(StringKey.Common.ContentDescription.Close),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { dismiss() }
                    .padding(10.dp)
                    .semantics {
                        // Marking this row as a heading lets screen readers reach it through
                        // heading navigation.
                        heading()
                    },
                color = AmaliaColors.black,
                textAlign = TextAlign.Center
            )

            LazyColumn {
                // Each item calls dismiss before onEpisodeClick; with an empty list only the close
                // row is shown.
                items(items = episodes) { episode ->
                    PodcastPlaylistEmbedItem(item = episode, onClick = {
                        dismiss()
                        onEpisodeClick(episode)
                    }, foregroundColor = AmaliaColors.black)
                }
            }
        }
    }
}


@Preview(backgroundColor = 0xFFFFFF, showBackground = true)
@Composable
fun PreviewPodcastPlaylistEmbedScreenReaderEpisodeListDialog() {
    // Arguments are positional: episodes, then onEpisodeClick, then dismiss.
    PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
        PodcastPlaylistEmbedMockData.state.episodeItems,
        {},
        {})
}
