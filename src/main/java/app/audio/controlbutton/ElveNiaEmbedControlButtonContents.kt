/*
 * Button contents and a loading placeholder for the audio embed's control button, all styled from
 * LocalElveNiaEmbedTheme. The icon and the label share the button's foreground color and a 20dp
 * icon size.
 */
package app.audio.controlbutton

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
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

/**
 * A shared size: it sets both the icon's edge and the placeholder's height, so the placeholder
 * lines up with the button row.
 */
internal object IconSize {
    val default = 20.dp
}

/**
 * The common row for every state: a tinted icon, a 5dp gap, then the label in the theme's large
 * typography. The icon has no content description because the label text already names the state.
 */
@Composable
private fun ControlButtonContent(icon: Int, label: Int) {
    val colors = LocalElveNiaEmbedTheme.current.colors
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(size = IconSize.default),
            colorFilter = ColorFilter.tint(color = colors.buttonForeground),
        )
        Spacer(modifier = Modifier.width(width = 5.dp))
        Text(text = stringResource(label), color = colors.buttonForeground, style = LocalElveNiaEmbedTheme.current.typography.large)
    }
}

/**
 * The playing state shows the pause icon beside its label; the retry state below pairs the replay
 * icon with the retry label.
 */
@Composable
internal fun ElveNiaEmbedControlButtonPlayingContent() =
    ControlButtonContent(R.drawable.mcdpg_ic_pause, R.string.article_audio_playing_label)

@Composable
internal fun ElveNiaEmbedControlButtonRetryContent() =
    ControlButtonContent(R.drawable.mcdpg_ic_replay, R.string.article_audio_retry_label)

/** A block the size of a button label, shown while the audio loads. */
@Composable
internal fun ElveNiaEmbedLoadingPlaceholder() {
    Box(
        modifier = Modifier.size(width = 80.dp, height = IconSize.default)
            .background(LocalElveNiaEmbedTheme.current.colors.progress, RoundedCornerShape(5.dp))
    )
}
