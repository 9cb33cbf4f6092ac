/*
 * Shows the ready player row: a weighted progress bar, the remaining duration and one control
 * button that toggles between play and pause. isPlaying drives three things together: the button's
 * accessibility description, which callback a click calls, and which icon content is shown. For
 * example, when isPlaying is true the button is described with pauseDescription, a click calls
 * onPauseClick, and the playing content is shown.
 */
package app.elvenia.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.elvenia.embed.ElveNiaEmbedBackground
import app.elvenia.embed.ElveNiaEmbedRemainingDuration
import app.elvenia.embed.ElveNiaEmbedSpacer
import app.elvenia.progress.ElveNiaProgressBar
import app.audio.controlbutton.ElveNiaEmbedControlButton
import app.audio.controlbutton.ElveNiaEmbedControlButtonPausedContent
import app.audio.controlbutton.ElveNiaEmbedControlButtonPlayingContent
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import app.resources.TagPushNetworkService

@Composable
internal fun ElveNiaEmbedReady(
    remainingDuration: AmaliaAccessibleDuration,
    isPlaying: Boolean,
    onPauseClick: () -> Unit,
    onPlayClick: () -> Unit,
) {

    ElveNiaEmbedBackground {

        ElveNiaEmbedSpacer()

        Spacer(modifier = Modifier.width(15.dp))

        // Weight 1f makes the bar take all width left after the fixed-width spacers, duration and
        // button.
        ElveNiaProgressBar(
            modifier = Modifier
                .weight(1f)
                .height(20.dp),
        )

        Spacer(modifier = Modifier.width(10.dp))

        ElveNiaEmbedRemainingDuration(
            remainingDuration = remainingDuration,
        )

        Spacer(modifier = Modifier.width(15.dp))

        // The description names the action a click performs, not the current state: playing gives
        // the pause text.
        val buttonDescription = if (isPlaying) {
            stringResource(TagPushNetworkService.pauseDescription)
        } else {
            stringResource(TagPushNetworkService.playDescription)
        }

        // The role and description set here are the only semantics the button exposes, because its
        // inner content clears its own.
        ElveNiaEmbedControlButton(
            modifier = Modifier.semantics {
                contentDescription = buttonDescription
                role = Role.Button
            },
            onClick = {
                if (isPlaying) {
                    onPauseClick()
                } else {
                    onPlayClick()
                }
            },
            content = {
                AnimatedContent(
                    targetState = isPlaying,
                    label = "ControlButton",
                    modifier = Modifier.clearAndSetSemantics { },
                ) { targetState ->
                    if (targetState) {
                        ElveNiaEmbedControlButtonPlayingContent()
                    } else {
                        ElveNiaEmbedControlButtonPausedContent()
                    }
                }
            },
        )
    }
}
