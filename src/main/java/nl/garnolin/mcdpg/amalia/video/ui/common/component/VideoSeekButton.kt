/*
 * Gives icon buttons that move playback by calling the controller's seekForward or seekBackward.
 * Both wrappers use one base button, which sizes the icon at 32 dp and tints it with the current
 * video content colour. Each wrapper supplies its own drawable and a localized content
 * description. A light and dark preview renders VideoPreview with an empty content block.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
internal fun VideoSeekButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The tint comes from the composition local, so it follows whatever video colours are provided
    // higher in the tree.
    val colors = LocalVideoColors.current
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(32.dp),
            tint = colors.content
        )
    }
}

@Composable
internal fun VideoSeekForwardButton(
    controller: VideoController,
    modifier: Modifier = Modifier
) {
    // The content description comes from a string key, so screen readers announce the action in
    // the app's language.
    VideoSeekButton(
        painter = painterResource(R.drawable.mcdpg_ic_forward_10s),
        contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Forward10s),
        onClick = controller::seekForward,
        modifier = modifier
    )
}

@Composable
internal fun VideoSeekBackwardButton(
    controller: VideoController,
    modifier: Modifier = Modifier
) {
    // It mirrors the forward button, with the rewind drawable and string, and it calls
    // seekBackward.
    VideoSeekButton(
        painter = painterResource(R.drawable.mcdpg_ic_rewind_10s),
        contentDescription = provideString(StringKey.Common.ContentDescription.MediaAction.Rewind10s),
        onClick = controller::seekBackward,
        modifier = modifier
    )
}

@PreviewLightDark
@Composable
private fun Preview() {
    // VideoPreview gets an empty block, so no seek button appears in this preview.
    VideoPreview { }
}
