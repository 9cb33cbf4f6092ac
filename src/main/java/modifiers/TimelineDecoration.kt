/*
 * Draws behind the teaser's content: one vertical line and a ringed dot, both placed from
 * lineStart, so the lines of stacked teasers meet.
 */
package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

/**
 * The timeline beside a regional teaser: a dot of [dotRadius], [lineStart] down, on a line of
 * [lineWidth] at [lineStart] from the start edge, the dot filled with [dotColor] and ringed with
 * [outlineColor] ([strokeWidth]); the line runs on below the dot unless the teaser is the last
 * one, and starts at the dot on the first one ([isFirst]). [textColor] is the teaser text's colour
 * beside it (not drawn here).
 */
fun Modifier.timelineDecoration(
    dotColor: Color,
    outlineColor: Color,
    textColor: Color,
    lineStart: Dp,
    lineWidth: Dp,
    dotRadius: Dp,
    strokeWidth: Dp,
    isLast: Boolean,
    isFirst: Boolean = false,
): Modifier = drawBehind {
    // lineStart sets both the line's x and the dot's y: with 16 dp the dot's centre sits 16 dp
    // right and 16 dp down.
    val x = lineStart.toPx()
    val dotY = lineStart.toPx()
    // When a teaser is both first and last, the line has zero length and only the dot shows.
    drawLine(outlineColor, Offset(x, if (isFirst) dotY else 0f), Offset(x, if (isLast) dotY else size.height), lineWidth.toPx())
    drawCircle(dotColor, dotRadius.toPx(), Offset(x, dotY))
    // The ring is drawn after the fill at the same radius; its stroke is centred on the edge, so
    // half its width lies outside the dot.
    drawCircle(outlineColor, dotRadius.toPx(), Offset(x, dotY), style = Stroke(strokeWidth.toPx()))
}
