/*
 * Draws a themed, icon-only button for the video controls: VideoIconButton wraps a Material3
 * IconButton around an Icon tinted from LocalVideoColors, and PreviewVideoIconButton shows it
 * inside VideoPreview for the IDE preview.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors

@Composable
@Preview
internal fun PreviewVideoIconButton() {
    VideoPreview {
        VideoIconButton(
            painter = painterResource(android.R.drawable.ic_media_play),
            contentDescription = "Test",
            onClick = {}
        )
    }
}

@Composable
internal fun VideoIconButton(
    painter: Painter,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    iconSize: Dp = VideoIconButtonDefaults.IconSize,
    contentDescription: String? = null
) {
    // The colours are read from the composition local during composition, so the tint follows
    // whatever video colours an enclosing provider supplies.
    val colors = LocalVideoColors.current

    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(iconSize),
            tint = colors.content
        )
    }
}
