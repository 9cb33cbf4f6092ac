/*
 * Draws a score string inside a rounded, colored box and, when asked, overlays a small
 * brand-colored dot at the box's top-right corner. An outer Box stacks the two children, so the
 * dot sits on top of the score without changing its layout. The caller's modifier sizes and places
 * only the inner column.
 */
package app.sports.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.getBrandColor
import theme.defaultFontFamily

@Composable
fun ScoreBox(
    modifier: Modifier, score: String, showIcon: Boolean
) {
    // This Box takes no modifier, so its size follows its children, and the dot's TopEnd alignment
    // lands on the column's top-right corner.
    Box {
        // Clip comes before background so the fill is cut to the 5dp rounded corners; in the other
        // order the fill would paint square corners.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .clip(RoundedCornerShape(5.dp))
                .background(colorResource(id = R.color.scorebox_background))
        ) {
            Text(
                text = score,
                color = colorResource(id = R.color.scorebox_text),
                style = TextStyle(
                    fontSize = 27.sp,
                    fontFamily = FontFamily(defaultFontFamily()),
                    textAlign = TextAlign.Center
                )
            )
        }
        // Padding precedes size, so the dot's slot is 6dp wide and 12dp tall, and the circle is
        // drawn 3dp below the top edge rather than flush with it.
        if (showIcon) {
            // Small round marker drawn over the score box
            Box(
                modifier = Modifier
                    .padding(vertical = 3.dp)
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(getBrandColor(MaterialTheme.colors))
                    .border(BorderStroke(1.dp, Color.White), CircleShape)
                    .align(Alignment.TopEnd)
            )
        }
    }
}
