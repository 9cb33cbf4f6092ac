/*
 * Shows a time label in a fixed 50dp-tall column, with an optional smaller bracketed tiebreaker
 * line beneath it in a secondary color. Both lines are centered horizontally and stacked from the
 * top. A missing tiebreaker therefore leaves empty space at the bottom rather than shrinking the
 * column.
 */
package app.sports.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.defaultFontFamily

@Composable
fun Timestamp(text: String, tiebreaker: String) {
    Column(
        modifier = Modifier.height(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = colorResource(id = R.color.timer_text), fontSize = 14.sp,
                fontFamily = FontFamily(defaultFontFamily()), textAlign = TextAlign.Center
            )
        )
        // Blank counts as absent, so an empty or whitespace-only tiebreaker shows nothing, while
        // "2-1" renders as "(2-1)".
        if (tiebreaker.isNotBlank()) {
            Text(
                text = "($tiebreaker)",
                style = TextStyle(
                    color = colorResource(id = R.color.timer_subtext), fontSize = 10.sp,
                    fontFamily = FontFamily(defaultFontFamily()), textAlign = TextAlign.Center
                )
            )
        }
    }
}
