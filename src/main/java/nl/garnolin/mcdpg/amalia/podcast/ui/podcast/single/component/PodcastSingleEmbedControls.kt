/*
 * Lays out the playback controls for one podcast embed: a seek bar that fills the row beside a
 * fixed-size play button. It reads position, duration, the seek flag and the play state from
 * PodcastSingleEmbedState and keeps no state of its own. Drags and taps go straight to the
 * caller's callbacks, so the caller must pass back a new state before the bar or the button
 * changes.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBar
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaSeekBarDefaults

@Composable
internal fun PodcastSingleEmbedControls(
    state: PodcastSingleEmbedState,
    onPlayClick: (newState: AmaliaPlayButtonState) -> Unit,
    onSeekChange: (newPosition: Float) -> Unit,
    onSeekStop: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .semantics {
                // Marks the column as a traversal group, so accessibility services visit the seek
                // bar and play button together before moving on.
                isTraversalGroup = true
            },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val duration = state.duration.millis
            val position = state.position.millis
            // The zero check avoids dividing by a zero duration, which would give NaN or Infinity;
            // for example, 600000 / 1800000 gives about 0.333.
            val progress: Float = if (duration == 0L) 0f else position.toFloat() / duration.toFloat()

            // weight(1f) gives the bar the row width left over after the 56dp button and the 16dp
            // gap; onChange passes on raw drag values and onFinished marks the end of a drag.
            AmaliaSeekBar(
                progress = progress,
                onChange = onSeekChange,
                modifier = Modifier
                    .weight(1f),
                enabled = state.isSeekEnabled,
                colors = AmaliaSeekBarDefaults.colors(
                    progressTrackColor = AmaliaColors.white,
                ),
                onFinished = onSeekStop,
            )
            AmaliaPlayButton(
                state = when (state.playState) {
                    // The when has no else branch, so a new PlayState value will not compile until
                    // it is mapped here; Playing builds a new instance on each recomposition.
                    PodcastSingleEmbedState.PlayState.Playing -> AmaliaPlayButtonState.Playing()
                    PodcastSingleEmbedState.PlayState.Loading -> AmaliaPlayButtonState.Loading
                    PodcastSingleEmbedState.PlayState.Idle -> AmaliaPlayButtonState.Idle
                },
                modifier = Modifier
                    .size(56.dp),
                onClick = onPlayClick,
            )
        }
    }
}

/**
 * Draws the controls with the mock state on black, so the white progress track shows.
 */
@Composable
fun PodcastSingleEmbedControlsPreview() {
    PodcastSingleEmbedControls(
        state = MockPodcastSingleEmbedState.default,
        onPlayClick = {},
        onSeekChange = {},
        onSeekStop = {},
        modifier = Modifier.background(Color.Black),
    )
}
