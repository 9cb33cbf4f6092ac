/*
 * Draws a compact button whose colors and text style come from the video theme locals rather than
 * from Material defaults. The Material Button holds a Row, and that Row provides a text style to
 * the caller's content, so a plain Text inside it uses the button typography in the content color.
 * The preview renders one sample button inside VideoPreview.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.video.ui.common.preview.VideoPreview
import nl.garnolin.mcdpg.amalia.common.compose.preview.DevicePreviews
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoColors
import nl.garnolin.mcdpg.amalia.video.ui.theme.LocalVideoTypography

@Composable
fun VideoActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit
) {
    // Both values are read from composition locals, so the button follows whichever video theme is
    // provided above it in the tree.
    val videoColors = LocalVideoColors.current
    val videoTypography = LocalVideoTypography.current

    // The 30dp height is chained after the caller's modifier. Padding is horizontal only, so the
    // content keeps the full height.
    Button(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        shape = RoundedCornerShape(5.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = videoColors.container,
            contentColor = videoColors.content
        ),
        contentPadding = PaddingValues(horizontal = 10.dp)
    ) {
        // Children such as an icon and a label are placed from the start with 5dp gaps and
        // centered vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // LocalTextStyle is replaced by the button typography recolored to the content color,
            // so Text children without their own style match the container colors.
            CompositionLocalProvider(LocalTextStyle provides videoTypography.button.copy(color = videoColors.content)) {
                content()
            }
        }
    }
}

@DevicePreviews
@Composable
fun PreviewVideoActionButton() {
    VideoPreview {
        VideoActionButton(onClick = { }) {
            Text(text = "Play video again")
        }
    }
}
