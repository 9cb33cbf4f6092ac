/*
 * Fills its area with the video background color and shows a large picture-in-picture icon in the
 * middle, with a localized message pinned to the bottom edge. Both the icon and the text use the
 * theme content color at half opacity, so they look equally muted. The colors and the message
 * style come from the video theme composition locals, and the text comes from provideString.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
internal fun VideoPipOverlay(modifier: Modifier = Modifier) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // Shared by the image tint and the text so both use the same 50% content color.
    val fgColor = colors.content.copy(alpha = 0.5f)

    // Background comes before padding, so the color fills the whole area while the icon and text
    // sit 16dp in from each edge.
    return Box(
        modifier =
            modifier
                .background(colors.background)
                .padding(16.dp),
    ) {
        // No content description, because the text below already states the message.
        Image(
            painter = painterResource(R.drawable.mcdpg_ic_pip_mode),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(120.dp),
            colorFilter = ColorFilter.tint(fgColor),
        )
        // Aligned separately from the icon, so in a short box the text can overlap the bottom of
        // the 120dp icon.
        Text(
            text = provideString(StringKey.Media.Video.PipMode),
            modifier = Modifier.align(Alignment.BottomCenter),
            color = fgColor,
            style = typography.pipMessage,
        )
    }
}

@Preview
@Composable
private fun Preview() {
    VideoPreview {
        VideoPipOverlay()
    }
}
