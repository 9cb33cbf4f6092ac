/*
 * Draws a full-width, rounded Material 3 button that passes clicks to the caller's lambda and
 * shows one styled text label.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Full-width button whose fill comes from the caller; the one-pixel border color is fixed by
 * Color.White, not by a parameter.
 */
@Composable
public fun SecondaryButton(
    backgroundColor: Color,
    textStyle: TextStyle,
    text: String,
    onClick: () -> Unit,
) {
    // RoundedCornerShape(15) is a percentage of the button's shorter side, so the corners scale
    // with its height; zero horizontal padding gives the label the whole width, and the 15dp
    // vertical padding sets the height.
    Button(
        onClick = onClick,
        modifier =
            Modifier
                .fillMaxWidth(),
        shape = RoundedCornerShape(15),
        colors =
            ButtonDefaults.buttonColors(
                containerColor = backgroundColor,
            ),
        border = BorderStroke(1.dp, Color.White),
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 15.dp),
    ) {
        // Only containerColor is overridden, so a textStyle without its own color falls back to
        // the button's default content color.
        Text(text = text, style = textStyle)
    }
}
