/*
 * Renders a themed, clickable button box at least 48 dp in each direction that fills the available
 * width and centres the caller's content inside it.
 */
package app.audio.controlbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import elvenia.theme.LocalElveNiaEmbedTheme

@Composable
internal fun ElveNiaEmbedControlButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val colors = LocalElveNiaEmbedTheme.current.colors
    // Modifier order matters: clickable comes before background and padding, so the tap area
    // covers the whole box including its padding, and the padding sits inside the rounded
    // background.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .widthIn(min = 48.dp)
                .clickable(onClick = onClick)
                .background(color = colors.buttonBackground, shape = RoundedCornerShape(5.dp))
                .padding(horizontal = 20.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) {
        content.invoke()
    }
}
