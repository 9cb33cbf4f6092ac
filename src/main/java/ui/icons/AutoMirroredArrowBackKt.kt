/*
 * Defines a lazily built, cached rounded back-arrow icon that mirrors in right-to-left layouts.
 * The getter returns the cached ImageVector when one is present. Otherwise it builds a 24 by 24 dp
 * image on a 24-unit viewport from one filled path, stores it in the file-private field and
 * returns it, so the path is normally built once.
 */
package ui.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

public val Icons.AutoMirrored.Rounded.ArrowBack: ImageVector
    get() {
        // Copies the field into a local so the null check and the return see the same value.
        val current = _arrowBack
        if (current != null) {
            return current
        }
        return ImageVector.Builder(
            name = "AutoMirrored.Rounded.ArrowBack",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true,
        ).apply {
            // Fills the path solid black at full alpha, with no stroke colour and a stroke width
            // of 1.
            addPath(
                PathBuilder().apply {
                    // Traces the shaft top from (19,11) to x 7.83, the upper arm out to the tip
                    // near x 4.4, and the lower arm back to (7.83,13). A rounded cap then closes
                    // the shape at the right.
                    moveTo(19f, 11f)
                    horizontalLineTo(7.83f)
                    lineToRelative(4.88f, -4.88f)
                    curveToRelative(0.39f, -0.39f, 0.39f, -1.03f, 0f, -1.42f)
                    curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
                    lineToRelative(-6.59f, 6.59f)
                    curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0f, 1.41f)
                    lineToRelative(6.59f, 6.59f)
                    curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0f)
                    curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                    lineTo(7.83f, 13f)
                    horizontalLineTo(19f)
                    curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                    reflectiveCurveToRelative(-0.45f, -1f, -1f, -1f)
                    close()
                }.nodes,
                DefaultFillType,
                "",
                SolidColor(Color.Black),
                1f,
                null,
                1f,
                1f,
                StrokeCap.Butt,
                StrokeJoin.Bevel,
                1f,
            )
        }.build().also { _arrowBack = it }
    }

private var _arrowBack: ImageVector? = null
