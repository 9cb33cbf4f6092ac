/*
 * Draws a small floating toolbar that stacks a close button above a drag handle, each on a
 * 60%-opaque black background. FloatingToolbar passes onClose straight to the button. It sizes the
 * column to its content's intrinsic width and rounds its corners. The preview shows it inside the
 * preview theme.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.games.player.R
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.preview.PreviewTheme

/**
 * The testTag "CloseButton" lets UI tests find this button. fillMaxWidth stretches it to the
 * column width that FloatingToolbar sets.
 */
@Composable
private fun CloseButton(onClose: () -> Unit) {
    IconButton(
        onClick = onClose,
        modifier = Modifier.testTag("CloseButton")
            .fillMaxWidth()
            .background(
                AmaliaColors.black.copy(
                    alpha = .6f,
                ),
            ),
    ) {
        Icon(
            painter = painterResource(R.drawable.mcdpg_ic_baseline_close),
            contentDescription = null,
            tint = Color.White,
        )
    }
}

/**
 * Only an icon with no click or drag handling of its own. Its white tint at half alpha makes it
 * dimmer than the close icon.
 */
@Composable
private fun DragIcon() {
    val modifier = Modifier.fillMaxWidth()
        .background(
            AmaliaColors.black.copy(
                alpha = .6f,
            ),
        )

    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        modifier = modifier,
        tint = Color.White.copy(
            alpha = .5f,
        ),
    )
}

@Composable
fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max makes the column as wide as its widest child needs, so the fillMaxWidth
    // children share that width instead of the whole parent. The clip rounds the outer corners of
    // both backgrounds.
    Column(
        modifier
            .width(IntrinsicSize.Max)
            .clip(
                shape = RoundedCornerShape(5.dp),
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CloseButton(onClose)

        // A transparent 1dp gap that separates the two dark halves.
        Spacer(Modifier.height(1.dp))

        DragIcon()
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewFloatingToolbar() {
    PreviewTheme {
        Column {
            // A 16dp space above and below keeps the rounded corners visible against the preview
            // background.
            Spacer(Modifier.height(16.dp))
            FloatingToolbar(
                onClose = {},
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}
