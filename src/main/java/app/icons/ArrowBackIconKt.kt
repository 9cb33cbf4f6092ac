/*
 * Defines a left-pointing back arrow as a 24 by 24 vector icon with autoMirror on, so it flips in
 * right-to-left layouts. The getter builds it once and keeps it in a private top-level cache.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Icons.AutoMirrored.Filled.AutoMirroredArrowBack: ImageVector
    get() {
        // Later reads return the cached instance instead of rebuilding the path.
        if (_autoMirroredArrowBack != null) {
            return _autoMirroredArrowBack!!
        }
        _autoMirroredArrowBack = Builder(name = "AutoMirrored.Filled.ArrowBack", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f, autoMirror = true).apply {
            path(fill = SolidColor(Color.Black), stroke = null, strokeLineWidth = 1.0f,
                    strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
                    pathFillType = PathFillType.NonZero) {
                // Traced from (20,11): left to (7.83,11), up the upper barb to (13.42,5.41) and
                // (12,4), down to the tip at (4,12), out to (12,20) and (13.41,18.59), back to
                // (7.83,13), right to (20,13), then up 2 to the start.
                moveTo(20.0f, 11.0f)
                horizontalLineTo(7.83f)
                lineToRelative(5.59f, -5.59f)
                lineTo(12.0f, 4.0f)
                lineToRelative(-8.0f, 8.0f)
                lineToRelative(8.0f, 8.0f)
                lineToRelative(1.41f, -1.41f)
                lineTo(7.83f, 13.0f)
                horizontalLineTo(20.0f)
                verticalLineToRelative(-2.0f)
                close()
            }
        }.build()
        return _autoMirroredArrowBack!!
    }

/**
 * Null until the getter first runs.
 */
private var _autoMirroredArrowBack: ImageVector? = null
