/*
 * Draws a Material 3 slider for the audio playback position, but only when the section state asks
 * for a seekbar; otherwise it emits nothing. The thumb position comes from the state's progress
 * fraction. A drag reports each new value through onSeek, and a release calls onSeekFinished. The
 * caller owns the position and must pass updated state back for the thumb to move.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioSectionState

@Composable
internal fun CurrentAudioSeekbar(
    state: CurrentAudioSectionState,
    sideMargin: Dp,
    foregroundColor: Color,
    onSeek: (item: Float) -> Unit,
    onSeekFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // When showSeekbar is false nothing is drawn, so the modifier and both callbacks have no
    // effect.
    if (state.showSeekbar) {
        // Takes 4 dp off each side margin, so 15 dp becomes 11 dp of horizontal padding.
        // sideMargin must be at least 4 dp, because padding does not accept negative values.
        val sliderSideMargin: Dp = sideMargin - 4.dp
        // The unfilled track uses the foreground colour at half opacity, while the thumb and
        // filled track use it at full opacity.
        val inactiveColor: Color = foregroundColor.copy(alpha = 0.5f)

        // A null progressFraction puts the thumb at 0f, the start of the slider's default 0f..1f
        // range. Each dragged value goes straight to onSeek.
        Slider(
            value = state.progressFraction ?: 0f,
            onValueChange = onSeek,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = sliderSideMargin),
            onValueChangeFinished = onSeekFinished,
            colors = SliderDefaults.colors(
                thumbColor = foregroundColor,
                activeTrackColor = foregroundColor,
                inactiveTrackColor = inactiveColor,
            ),
        )
    }
}

@Preview(backgroundColor = 0xFFFFFFFF)
@Composable
internal fun PreviewCurrentAudioSeekbar() {
    Box(
        modifier = Modifier
            .background(color = Color.Black),
        contentAlignment = Alignment.Center,
    ) {
        // The preview draws the slider on black with a white foreground and a 15 dp margin, giving
        // 11 dp of padding per side. Its callbacks do nothing, so dragging does not move the
        // thumb.
        CurrentAudioSeekbar(
            state = CurrentAudioMockData.state,
            sideMargin = 15.dp,
            foregroundColor = Color.White,
            onSeek = { _ -> },
            onSeekFinished = {},
        )
    }
}
