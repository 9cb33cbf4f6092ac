/*
 * Renders a duration value with AmaliaVideoDurationText as white body2 text on a rounded
 * colors.black.alpha50 badge. The badge is hidden from accessibility services.
 * PreviewVideoDuration draws it inside VideoPreview with a fixed sample value.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.color.alpha50
import nl.garnolin.mcdpg.amalia.theme.compose.LocalAmaliaTypography
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview

@Composable
fun PreviewVideoDuration() {
    VideoPreview {
        VideoDuration(
            duration = 1200000
        )
    }
}

@Composable
internal fun VideoDuration(
    duration: Long,
    modifier: Modifier = Modifier
) {
    val typography = LocalAmaliaTypography.current
    val colors = AmaliaColors

    // The order of the modifiers matters. The background comes before the padding, so the badge
    // fill also covers the 8 dp by 4 dp inset. clearAndSetSemantics replaces the semantics of the
    // text so that screen readers skip it.
    AmaliaVideoDurationText(
        duration = duration,
        color = colors.white,
        style = typography.body2,
        modifier = modifier
            .background(
                color = colors.black.alpha50,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clearAndSetSemantics { invisibleToUser() }
    )
}
