/*
 * Draws the playback row of a playlist embed: a seek bar that takes the free width, with a 56 dp
 * play button on its right. The seek bar's progress comes from the position and duration in the
 * state. Seek changes, seek end and play taps go straight to the caller's callbacks, so anything
 * on screen changes only when the caller passes in a new state. A preview at the end renders the
 * row with mock data and handlers that do nothing.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
public fun PodcastPlaylistEmbedControls(
    state: PodcastPlaylistEmbedState,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Fraction of the episode played, e.g. 30000 ms of 120000 ms gives 0.25; a zero
            // duration gives 0 rather than dividing by zero.
            val progress =
                if (state.duration.millis != 0L) state.position.millis.toFloat() / state.duration.millis else 0F
            // weight(1F) gives the bar all width left after the button and the 16 dp gap; enabled
            // follows isSeekEnabled, so seeking can be switched off by state alone.
            AmaliaSeekBar(
                modifier = Modifier.weight(1F),
                colors = AmaliaSeekBarDefaults.colors(thumbColor = AmaliaColors.white, progressTrackColor = AmaliaColors.white),
                progress = progress,
                enabled = state.isSeekEnabled,
                onChange = onSeekChange,
                onFinished = onSeekStop,
            )
            AmaliaPlayButton(
                state = state.playState,
                modifier = Modifier.size(56.dp),
                onClick = onPlayClick,
            )
        }
    }
}

/**
 * Renders the controls with mock state and empty callbacks, so taps and drags change nothing.
 */
@Composable
public fun PodcastSingleEmbedControlsPreview() {
    PodcastPlaylistEmbedControls(
        state = PodcastPlaylistEmbedMockData.state,
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {},
    )
}
