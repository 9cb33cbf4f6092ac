/*
 * Builds a small floating toolbar: a rounded row with a close button on the left and a drag
 * indicator on the right, split by a 1 dp gap. The row's height is set to its tallest child's
 * intrinsic height, so both children's fillMaxHeight stretches their translucent black backgrounds
 * to the same height. The caller supplies the close callback and any placement modifier. The drag
 * icon has no input handling of its own here.
 */
package nl.garnolin.mcdpg.amalia.game.overlay.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.overlay.R
import nl.garnolin.mcdpg.amalia.game.overlay.ui.preview.PreviewTheme

/**
 * Clicking calls onClose directly. The glyph is half-transparent white on 60% black and stretches
 * to the row's height.
 */
@Composable
private fun CloseButton(
    onClose: () -> Unit
) =
    IconButton(
        onClick = onClose,
        content = {
            Icon(
                painter = painterResource(R.drawable.mcdpg_ic_baseline_close),
                contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                tint = Color.White.copy(alpha = 0.5f)
            )
        },
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.black.copy(alpha = 0.6f))
    )

/**
 * Only visual. It uses the same tint and background as CloseButton so both ends look alike.
 */
@Composable
private fun DragIcon() =
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_baseline_drag_indicator),
        contentDescription = provideString(StringKey.Common.ContentDescription.Drag),
        tint = Color.White.copy(alpha = 0.5f),
        modifier = Modifier
            .fillMaxHeight()
            .background(AmaliaColors.black.copy(alpha = 0.6f))
    )

@Composable
fun FloatingToolbar(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // IntrinsicSize.Max lets the children's fillMaxHeight resolve to the taller child instead of
    // the incoming maximum constraint. The clip comes after the height, so it rounds the outer
    // corners of both backgrounds.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clip(RoundedCornerShape(5.dp)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        CloseButton(onClose)
        // Leaves a transparent 1 dp gap between the two black backgrounds, which shows as a
        // divider line.
        Spacer(Modifier.width((1).dp))
        DragIcon()
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewFloatingToolbar() = PreviewTheme {
    FloatingToolbar(
        onClose = {}
    )
}
