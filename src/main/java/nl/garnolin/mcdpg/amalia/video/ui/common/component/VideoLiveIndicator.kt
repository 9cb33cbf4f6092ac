/*
 * Shows a small live badge for video. It is a rounded row in the container colour holding a
 * coloured dot and then the localised live label. The colours and text style come from the video
 * theme locals, and PreviewVideoLiveIndicator renders the badge inside VideoPreview.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
@Preview
internal fun PreviewVideoLiveIndicator() {
    VideoPreview {
        VideoLiveIndicator()
    }
}

@Composable
internal fun VideoLiveIndicator(modifier: Modifier = Modifier) {
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current
    // The caller's modifier is applied before background and padding, so any size or offset it
    // sets wraps the painted badge, and the 10 by 5 dp padding sits inside the background.
    Row(
        modifier = modifier
            .background(
                color = colors.container,
                shape = RoundedCornerShape(5.dp)
            )
            .padding(
                horizontal = 10.dp,
                vertical = 5.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 5.dp,
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty 9 dp Spacer with a circular background draws the dot, and spacedBy puts 5 dp
        // between the dot and the label.
        Spacer(
            modifier = Modifier
                .size(9.dp)
                .background(
                    color = colors.liveIndicator,
                    shape = CircleShape
                )
        )
        // The label text is looked up by key through provideString rather than written into the
        // code.
        Text(
            text = provideString(StringKey.Media.Video.Live),
            color = colors.content,
            style = typography.liveIndicator
        )
    }
}
