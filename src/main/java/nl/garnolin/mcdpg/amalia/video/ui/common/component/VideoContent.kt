/*
 * Stacks the video overlays in one Box, each driven by a field of VideoState: full-size controls,
 * a top-start unmute button, a top-end clickout and a loading overlay while buffering. User
 * actions go back through the VideoController, so the unmute button calls toggleVolume, while
 * onFullscreenClick and onPipClick go to the caller's lambdas. Later Box children draw on top of
 * earlier ones. The track sheet is placed after the Box and only when its state is Visible.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.animation.NullableAnimatedVisibility
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoState
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheet
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

@Composable
internal fun VideoContent(
    state: VideoState,
    controller: VideoController,
    onFullscreenClick: () -> Unit,
    modifier: Modifier = Modifier,
    onPipClick: (() -> Unit)? = null
) {
    Box(modifier = modifier) {
        // The controls fade in and out with state.showVideoControls rather than appearing or
        // vanishing at once. onPipClick is passed through unchanged, including when it is null.
        AnimatedVisibility(
            visible = state.showVideoControls,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            VideoControls(
                controller = controller,
                onFullscreenClick = onFullscreenClick,
                modifier = Modifier.fillMaxSize(),
                onPipClick = onPipClick
            )
        }
        // The unmute button is aligned to the top-start corner, so it does not collide with the
        // clickout in the top-end corner.
        AnimatedVisibility(
            visible = state.showUnMuteButton,
            modifier = Modifier.align(Alignment.TopStart),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            VideoUnMuteButton(
                onClick = controller::toggleVolume
            )
        }
        NullableAnimatedVisibility(
            value = state.clickoutOrNull,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(10.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) { clickout ->
            VideoClickOut(
                clickout = clickout,
                controller = controller
            )
        }
        // This overlay is the last Box child, so while buffering it covers the controls, the
        // unmute button and the clickout.
        if (state.isBuffering) {
            VideoLoadingOverlay(modifier = Modifier.fillMaxSize())
        }
    }
    // The track sheet is drawn outside the video box
    val trackSheetState = state.trackSheetState
    // Copying the state to a local val lets the is-check smart-cast it to Visible for
    // VideoTrackSheet. No sheet is drawn for any other state.
    if (trackSheetState is VideoTrackSheetState.Visible) {
        VideoTrackSheet(
            controller = controller,
            state = trackSheetState,
            modifier = Modifier.navigationBarsPadding()
        )
    }
}
