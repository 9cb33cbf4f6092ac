/*
 * Shows the playback position and total duration as one label, such as "position / duration", on a
 * rounded container. Both values are turned into text by formatAsTime using the ambient locale,
 * and colours and text style come from the video theme locals.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.ext.formatAsTime
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
internal fun VideoProgress(
    duration: Long,
    position: Long,
    modifier: Modifier = Modifier
) {
    val locale = LocalLocaleProvider.current
    val colors = LocalVideoColors.current
    val typography = LocalVideoTypography.current

    // Each string is cached under its own key, so a change in position reformats only the position
    // and leaves the duration string untouched.
    val dynamicDuration = remember(duration) { duration.formatAsTime(locale = locale) }
    val dynamicDate = remember(position) { position.formatAsTime(locale = locale) }

    Text(
        modifier = modifier
            .background(
                color = colors.container,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp
            ),
        text = "$dynamicDate / $dynamicDuration",
        color = colors.content,
        style = typography.duration
    )
}

/**
 * Renders the label halfway through: position 100000 of duration 200000.
 */
@Composable
fun PreviewVideoProgress() {
    VideoPreview {
        VideoProgress(
            duration = 200000,
            position = 100000
        )
    }
}
