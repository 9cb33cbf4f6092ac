/*
 * Builds a modifier that frames content with light gray lines, always on both sides and on the top
 * and bottom only when asked. The order of the chain decides where each gap falls. The horizontal
 * padding and the optional bottom padding sit outside the drawn area. The optional top padding
 * comes after drawing, so it sits inside the frame, between the top line and the content.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

fun Modifier.edgeBorder(top: Boolean, bottom: Boolean): Modifier {
    return padding(horizontal = 10.dp)
        .then(
            if (bottom) {
                Modifier.padding(bottom = 10.dp)
            } else {
                Modifier
            }
        )
        .drawBehind {
            // Converting 1.dp to pixels keeps the line one density-independent pixel thick on any
            // screen. x and y are the size of the padded area, so the lines run along its edges.
            val strokeWidth = 1.dp.toPx()
            val x = size.width
            val y = size.height

            // left
            drawLine(
                color = Color.LightGray,
                start = Offset(0f, 0f),
                end = Offset(0f, y),
                strokeWidth = strokeWidth
            )

            // right
            drawLine(
                color = Color.LightGray,
                start = Offset(x, 0f),
                end = Offset(x, y),
                strokeWidth = strokeWidth
            )

            // top
            if (top) {
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, 0f),
                    end = Offset(x, 0f),
                    strokeWidth = strokeWidth
                )
            }

            // bottom
            if (bottom) {
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, y),
                    end = Offset(x, y),
                    strokeWidth = strokeWidth
                )
            }
        }
        .then(
            if (top) {
                Modifier.padding(top = 10.dp)
            } else {
                Modifier
            }
        )
}
