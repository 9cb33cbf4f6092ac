package nl.garnolin.mcdpg.amalia.audio.playback.current.section.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.audio.playback.R
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.audio.playback.current.CurrentAudioMockData
import nl.garnolin.mcdpg.amalia.audio.playback.current.model.CurrentAudioAction

// Icon shown on the action that opens the audio queue
private val queueActionIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.mcdpg_current_audio_action_queue),
        contentDescription = provideString(StringKey.Common.ContentDescription.OpenQueue),
    )
}

@Composable
internal fun CurrentAudioActionBar(
    speed: String,
    onSpeedClick: () -> Unit,
    onQueueClick: () -> Unit,
    actions: List<CurrentAudioAction>,
    action: CurrentAudioAction?,
    activeActions: List<CurrentAudioAction>,
    backgroundColor: Color,
    foregroundColor: Color,
    modifier: Modifier = Modifier,
) {
    // The bar tint is the background colour at 20% alpha, so content behind it shows through.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor.copy(alpha = 0.2f),
                shape = RoundedCornerShape(5.dp),
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        actions.forEach { currentAction ->
            val isActive = currentAction in activeActions
            // When no action is singled out, every button is enabled; otherwise only the matching
            // one is, and the rest render dimmed.
            val isEnabled = action == null || currentAction == action
            // Only ChangeSpeed and ShowQueue draw a button. Any other action in the list is
            // skipped, so SpaceBetween spreads out just the buttons that are drawn.
            when (currentAction) {
                CurrentAudioAction.ChangeSpeed -> {
                    // This is resolved outside the semantics block, because provideString is
                    // composable and the semantics lambda is not.
                    val contentDesc = provideString(
                        StringKey.Common.ContentDescription.Speed(speed),
                    )
                    Button(
                        isActive = isActive,
                        isEnabled = isEnabled,
                        foregroundColor = foregroundColor,
                        onClick = onSpeedClick,
                        modifier = Modifier.testTag("CurrentAudioActionBarSpeedButton"),
                    ) {
                        // A blank speed leaves the button with only its spacers and dot, but it
                        // still keeps its minimum width and click target.
                        if (speed.isNotBlank()) {
                            Text(
                                text = provideString(StringKey.Media.Audio.Current.Speed(speed)),
                                modifier = Modifier.semantics {
                                    // This replaces the read-out of the visible speed label with
                                    // the fuller description built above from the same speed
                                    // value.
                                    contentDescription = contentDesc
                                },
                                color = foregroundColor,
                                fontSize = 18.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                        }
                    }
                }
                CurrentAudioAction.ShowQueue -> {
                    Button(
                        isActive = isActive,
                        isEnabled = isEnabled,
                        foregroundColor = foregroundColor,
                        onClick = onQueueClick,
                    ) {
                        Icon(
                            imageVector = Icons.Default.List,
                            contentDescription = provideString(
                                StringKey.Common.ContentDescription.OpenQueue,
                            ),
                            tint = foregroundColor,
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}

/**
 * This is private to this file and separate from any library composable with the same name.
 */
@Composable
private fun Button(
    isActive: Boolean,
    isEnabled: Boolean,
    foregroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // A disabled button is only drawn at 30% opacity. The clickable modifier is still attached and
    // is not given the enabled flag.
    val alpha = if (isEnabled) 1f else 0.3f
    val horizontalAlignment = Alignment.CenterHorizontally
    // Clickable comes before the padding, so the touch area includes the 15dp top, 5dp bottom and
    // 12dp side padding. The 54dp minimum width applies to that whole area.
    Column(
        modifier = modifier
            .widthIn(min = 54.dp)
            .clickable(
                onClick = { onClick() },
            )
            .alpha(alpha)
            .padding(
                top = 15.dp,
                bottom = 5.dp,
            )
            .padding(
                horizontal = 12.dp,
            )
            .semantics {
                role = Role.Button
            },
        horizontalAlignment = horizontalAlignment,
    ) {
        content()
        Spacer(
            modifier = Modifier
                .height(5.dp),
        )
        // Indicator dot, only visible while the action is active
        Box(
            modifier = Modifier
                .size(5.dp)
                .background(
                    color = foregroundColor.copy(
                        alpha = if (isActive) 1f else 0f,
                    ),
                    shape = CircleShape,
                ),
        )
        // With the 5dp spacer above the dot and this one below it, the dot sits centred in a 15dp
        // band under the content. The band keeps its height whether the dot is shown or not.
        Spacer(
            modifier = Modifier
                .height(5.dp),
        )
    }
}

@Composable
fun PreviewCurrentAudioActionBar() {
    // Only the first mock action is marked active, so the preview shows one indicator dot. It
    // assumes the mock list is not empty, because first() throws on an empty list.
    val activeActions = listOf(CurrentAudioMockData.actions.first())
    CurrentAudioActionBar(
        speed = "1",
        onSpeedClick = {},
        onQueueClick = {},
        actions = CurrentAudioMockData.actions,
        action = null,
        activeActions = activeActions,
        backgroundColor = Color.Black,
        foregroundColor = Color.White,
    )
}
