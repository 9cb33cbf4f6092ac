/*
 * Shows a modal bottom sheet where the user picks a subtitle or quality track. VideoTrackSheet
 * turns the visible state's tracks into radio rows, adding a leading "disabled" or "auto" row, and
 * picks the title from the state's subtype. VideoTrackSheetContent only draws the rows. Every
 * choice and the dismissal go back through the VideoController.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package nl.garnolin.mcdpg.amalia.video.ui.common.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

@Composable
internal fun VideoTrackSheet(
    controller: VideoController,
    state: VideoTrackSheetState.Visible,
    modifier: Modifier = Modifier
) {
    val stringProvider = LocalStringProvider.current
    // The row list is cached by the tracks list as the remember key, so it is rebuilt only when
    // that list changes.
    val items by remember(state.tracks) {
        derivedStateOf { state.tracks.toItems(controller, state, stringProvider) }
    }

    // Swiping the sheet away or tapping outside it calls hideTrackPicker on the controller.
    ModalBottomSheet(
        onDismissRequest = controller::hideTrackPicker,
        modifier = modifier
    ) {
        // The title depends only on which Visible subtype the state is, Subtitles or Quality.
        VideoTrackSheetContent(
            title = when (state) {
                is VideoTrackSheetState.Visible.Subtitles -> provideString(
                    StringKey.Media.Video.Subtitles
                )

                is VideoTrackSheetState.Visible.Quality -> provideString(
                    StringKey.Media.Video.Quality.Title
                )
            },
            items = items
        )
    }
}

/**
 * Builds the rows in track order, with one extra row in front. For example, tracks [A selected, B]
 * give [extra row off, A on, B off]. With no track selected, the extra row is the only one on.
 */
private fun List<AmaliaVideoTrack>.toItems(
    controller: VideoController,
    state: VideoTrackSheetState.Visible,
    stringProvider: StringProvider
): List<VideoTrackItem> {
    // The extra row turns subtitles off for Subtitles, or switches to adaptive quality for
    // Quality. Either way it counts as selected when no track is.
    val selectedToggle = when (state) {
        is VideoTrackSheetState.Visible.Subtitles -> VideoTrackItem(
            title = stringProvider(StringKey.Common.Label.Disabled),
            selected = none { it.isSelected },
            onClick = { controller.disableSubtitleTrack() }
        )

        is VideoTrackSheetState.Visible.Quality -> VideoTrackItem(
            title = stringProvider(StringKey.Media.Video.Quality.Auto),
            selected = none { it.isSelected },
            onClick = { controller.selectAdaptiveQuality() }
        )
    }

    // Each track row captures its own track, so a click passes exactly that track to selectTrack.
    val allTracks = listOf(selectedToggle) + map {
        VideoTrackItem(
            title = it.name,
            selected = it.isSelected,
            onClick = { controller.selectTrack(it) }
        )
    }
    return allTracks
}

/**
 * Stateless: it draws the title and rows it is given and keeps no selection of its own. The
 * selected flags come from the caller.
 */
@Composable
internal fun VideoTrackSheetContent(
    title: String,
    items: List<VideoTrackItem>,
    modifier: Modifier = Modifier
) {
    val contentColor = LocalContentColor.current
    Column(modifier) {
        Text(
            text = title,
            style = TextStyle.Default.copy(fontSize = 20.sp),
            color = contentColor,
            modifier = Modifier
                .padding(16.dp)
                .semantics { heading() }
        )

        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // The whole ListItem handles the click. The RadioButton has a null onClick, so it only
            // shows the selection. Both radio colors are contentColor, so on and off differ only
            // by the radio's fill.
            items(items) {
                ListItem(
                    headlineContent = { Text(it.title, color = contentColor) },
                    modifier = Modifier.clickable { it.onClick() },
                    leadingContent = {
                        RadioButton(
                            selected = it.selected,
                            onClick = null,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = contentColor,
                                unselectedColor = contentColor
                            )
                        )
                    },
                    colors = ListItemDefaults.colors(
                        containerColor = BottomSheetDefaults.ContainerColor
                    )
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewVideoTrackSheet() {
    // The preview wrapper has no content, so nothing from the sheet is drawn.
    VideoPreview {
    }
}
