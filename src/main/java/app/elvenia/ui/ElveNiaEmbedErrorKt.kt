/*
 * Shows the embed's error state: inside ElveNiaEmbedBackground, a row holds a spacer, a message
 * string from TagPushNetworkService and a retry control button. The button forwards straight to
 * onRetryClick, so what a retry does is up to the caller.
 */
package app.elvenia.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elvenia.embed.ElveNiaEmbedBackground
import app.elvenia.embed.ElveNiaEmbedSpacer
import app.audio.controlbutton.ElveNiaEmbedControlButton
import app.audio.controlbutton.ElveNiaEmbedControlButtonRetryContent
import elvenia.theme.LocalElveNiaEmbedTheme
import app.resources.TagPushNetworkService

@Composable
internal fun ElveNiaEmbedError(onRetryClick: () -> Unit) {
    // Colors and typography come from the LocalElveNiaEmbedTheme composition local, so the nearest
    // provided theme sets the look.
    val colors = LocalElveNiaEmbedTheme.current.colors
    val typography = LocalElveNiaEmbedTheme.current.typography

    ElveNiaEmbedBackground {

        ElveNiaEmbedSpacer()

        Spacer(modifier = Modifier.width(15.dp))

        // Weight 1f gives the message all the width left after the fixed spacers and the button,
        // so long text wraps instead of pushing the button out.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(TagPushNetworkService.errorMessage),
            style = typography.small,
            color = colors.onBackground,
        )

        Spacer(modifier = Modifier.width(15.dp))

        ElveNiaEmbedControlButton(
            onClick = onRetryClick,
            content = { ElveNiaEmbedControlButtonRetryContent() },
        )
    }
}
