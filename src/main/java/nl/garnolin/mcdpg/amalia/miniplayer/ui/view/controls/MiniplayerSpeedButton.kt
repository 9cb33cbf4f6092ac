/*
 * Draws the playback speed as a tappable label with a small dot beneath it that marks whether the
 * speed is active. The visible label and the accessibility description are each looked up from a
 * string key built from the speed value. Screen readers announce only that description. The button
 * keeps no state, and each tap goes straight to onSpeedClick. A preview shows it inactive at speed
 * "1".
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString

@Composable
internal fun MiniplayerSpeedButton(
    isActive: Boolean,
    speed: String,
    onSpeedClick: () -> Unit,
    foregroundColor: Color,
    fontWeight: FontWeight,
    modifier: Modifier = Modifier,
) {
    // The spoken text uses its own key, separate from the shown label, so the two can be worded
    // differently for the same speed.
    val contentDescriptionString = provideString(StringKey.Common.ContentDescription.Speed(speed))
    val speedStringKey = StringKey.Media.Audio.Current.Speed(speed)

    val speedString = provideString(speedStringKey)

    // clearAndSetSemantics replaces the semantics of the Text inside, so a screen reader reads
    // contentDescriptionString rather than the raw label.
    Box(
        modifier = modifier
            .clearAndSetSemantics {
                contentDescription = contentDescriptionString
            }
            .clickable { onSpeedClick() },
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // At the default font scale the stack is 8 + 19 + 4 + 4 = 35dp tall, and the Box
            // centers it inside the 50dp button.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = speedString,
                color = foregroundColor,
                fontSize = 16.sp,
                fontWeight = fontWeight,
                lineHeight = 19.sp
            )
            // The dot is always laid out and only its alpha changes, so the label does not shift
            // when isActive toggles.
            Spacer(modifier = Modifier.height(4.dp))
            // Indicator dot, only visible while active
            Box(
                modifier = Modifier
                    .size(4.dp)
                    .background(
                        color = foregroundColor.copy(alpha = if (isActive) 1f else 0f),
                        shape = CircleShape
                    )
            )
        }
    }
}

@Composable
fun PreviewMiniplayerSpeedButton() {
    // The fixed 50dp size matches the buttonModifier that the controls row passes in.
    MiniplayerSpeedButton(
        isActive = false,
        speed = "1",
        onSpeedClick = {},
        foregroundColor = Color.Black,
        fontWeight = FontWeight.Normal,
        modifier = Modifier.size(50.dp),
    )
}
