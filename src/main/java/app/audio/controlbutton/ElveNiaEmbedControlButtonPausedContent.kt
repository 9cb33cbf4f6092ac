/*
 * Shows the paused state of the audio control as one row: a paused icon, a 5 dp gap and a
 * localized label, both drawn in the theme's button foreground colour so they stand out against
 * the button background.
 */
package app.audio.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.R
import elvenia.theme.LocalElveNiaEmbedTheme

@Composable
internal fun ElveNiaEmbedControlButtonPausedContent() {
    val colors = LocalElveNiaEmbedTheme.current.colors
    val typography = LocalElveNiaEmbedTheme.current.typography
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative and has no content description; accessibility services read the
        // label next to it instead.
        Image(
            painter = painterResource(R.drawable.article_audio_paused_icon),
            contentDescription = null,
            modifier = Modifier.size(size = IconSize.default),
            colorFilter = ColorFilter.tint(color = colors.buttonForeground),
        )
        Spacer(modifier = Modifier.width(width = 5.dp))
        // Icon and label share one theme colour, so changing buttonForeground recolours both.
        Text(text = stringResource(R.string.article_audio_paused_label), color = colors.buttonForeground, style = typography.large)
    }
}
