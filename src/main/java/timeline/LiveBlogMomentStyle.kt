/*
 * Paints the rounded background first and then, in one drawBehind pass, the line and the dot,
 * which share the same x.
 */
package timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A live blog moment's card: [backgroundColor] with [topCornerRadius] at the top and
 * [cornerRadius] at the bottom, and a timeline of [lineColor] ([borderThickness] wide) at
 * [dotSize] from the start edge with a [dotColor] dot; the line starts at the dot on the first
 * moment ([isFirst]).
 */
fun Modifier.liveBlogMomentStyle(
    lineColor: Color,
    dotColor: Color,
    backgroundColor: Color,
    dotSize: Dp,
    borderThickness: Dp,
    cornerRadius: Dp,
    topCornerRadius: Dp,
    isFirst: Boolean,
): Modifier = background(backgroundColor, RoundedCornerShape(topCornerRadius, topCornerRadius, cornerRadius, cornerRadius))
    .drawBehind {
        // dotSize is both the line's x and the dot's diameter; with 12dp, the line runs at 12dp
        // from the left and a 12dp dot is centred at (12dp, 12dp).
        val x = dotSize.toPx()
        // On the first moment, the line starts at the dot's centre, so nothing is drawn above the
        // dot; on the others, it runs from the top.
        drawLine(lineColor, Offset(x, if (isFirst) x else 0f), Offset(x, size.height), borderThickness.toPx())
        drawCircle(dotColor, dotSize.toPx() / 2, Offset(x, x))
    }
