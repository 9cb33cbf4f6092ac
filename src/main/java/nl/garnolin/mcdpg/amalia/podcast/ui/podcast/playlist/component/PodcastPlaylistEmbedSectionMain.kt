/*
 * Shows the main part of an embedded podcast playlist: playback controls and a footer, both fed by
 * the same state, above a scrollable list of episodes. Play and seek events go straight to the
 * caller's callbacks, and tapping a row reports that episode's data. For screen readers the whole
 * list is merged into one clickable node, and its action sets a remembered local flag that opens a
 * dialog listing the same episodes. A light and dark preview renders it with mock state and no-op
 * callbacks.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
internal fun PodcastPlaylistEmbedSectionMain(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit
) {
    // Kept across recompositions by remember, but not saved across configuration changes. Only the
    // list's accessibility click sets it, and only the dialog's dismiss clears it.
    var showScreenReaderEpisodeList by remember { mutableStateOf(false) }

    // The dialog sits in this Box next to the Column, so it is composed only while the flag is
    // true.
    Box(contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            PodcastPlaylistEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStop = onSeekStop,
                modifier = Modifier.fillMaxWidth()
            )

            PodcastPlaylistEmbedFooter(
                state = state,
                modifier = Modifier.fillMaxWidth()
            )

            val episodeListContDesc = provideString(StringKey.Common.ContentDescription.OpenEpisodeList)
            val listModifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {
                    contentDescription = episodeListContDesc
                    // Returning true reports the accessibility click as handled.
                    onClick { showScreenReaderEpisodeList = true; true  }
                }

            LazyColumn(modifier = listModifier) {
                if (state.isPlaylistLoaded) {
                    // Rows are taken from episodeItems only after the playlist is loaded.
                    itemsIndexed(state.episodeItems) { index, data ->
                        if (index > 0) {
                            // Drawn only above rows with index greater than zero, so n episodes
                            // get n - 1 dividers; for example, three episodes get dividers above
                            // the second and third rows.
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = AmaliaColors.white.copy(alpha = 0.2f)
                            )
                        }
                        // Each row's click lambda captures that row's own data, so the callback
                        // gets the episode that was tapped.
                        PodcastPlaylistEmbedItem(
                            item = data,
                            onClick = { onEpisodeClick(data) },
                            foregroundColor = AmaliaColors.white,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                } else {
                    // Placeholder rows while the playlist is not loaded yet
                    items(4) {
                    }
                }
            }
        }
        if(showScreenReaderEpisodeList){
           // Gets state.episodeItems directly and does not check isPlaylistLoaded.
           PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
                episodes = state.episodeItems,
                onEpisodeClick = onEpisodeClick,
                dismiss = { showScreenReaderEpisodeList = false }
            )
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewPodcastPlaylistEmbedSectionMain() {
    PodcastPlaylistEmbedSectionMain(
        state = PodcastPlaylistEmbedMockData.state,
        onEpisodeClick = {},
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {}
    )
}
