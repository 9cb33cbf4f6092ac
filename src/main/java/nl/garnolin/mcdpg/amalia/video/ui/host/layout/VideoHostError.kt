/*
 * Shows an error state as a clickable box: the message is centred, the reference is drawn smaller
 * and dimmer in the bottom-end corner, and a tap anywhere on the box calls onRetry. Colours and
 * text styles come from the video theme composition locals.
 */
package nl.garnolin.mcdpg.amalia.video.ui.host.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.host.VideoHostState
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

/**
 * Error message with its reference; tapping it retries.
 */
@Composable
internal fun VideoHostError(
    state: VideoHostState.ErrorState,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    val colorScheme = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Order matters: background first colours the whole area, and clickable before padding makes
    // the 15dp inset respond to taps too.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(colorScheme.background)
            .clickable { onRetry() }
            .padding(15.dp)
    ) {
        // Positioned by the Box's centre alignment; the ellipsis only takes effect when the text
        // is constrained.
        Text(
            text = state.message,
            color = colorScheme.content,
            style = typography.errorMessage,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // align(BottomEnd) overrides the box's centre alignment for this child, and its own 10dp
        // padding adds to the box's 15dp, so it sits 25dp in from the bottom and end edges.
        Text(
            text = state.reference,
            color = colorScheme.content.copy(alpha = 0.8f),
            style = typography.errorReference,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(10.dp)
        )
    }
}

/**
 * Previews the error layout with a sample message and reference and a retry handler that does
 * nothing.
 */
@Composable
private fun Preview() = VideoPreview {
    VideoHostError(
        state = VideoHostState.ErrorState("Something went wrong", "U8asDadjsi"),
        onRetry = {}
    )
}
