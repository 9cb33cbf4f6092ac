/*
 * Holds ImageVectors that are built once, on first access, and reused afterwards.
 */
package nl.garnolin.mcdpg.amalia.assets.icons

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Vector icons of the SDK's own screens.
 */
public object AmaliaIcons {

    /**
     * Feedback: a speech bubble (a plain placeholder shape: a square with a tail).
     */
    public val Feedback: ImageVector by lazy {
        // The path traces a square from (4,2) to (20,18) in the icon's 24 by 24 viewport, then
        // runs from (7,18) down to (4,22) to draw the tail, and close goes back up the left edge.
        materialIcon(name = "Amalia.Feedback") {
            materialPath {
                moveTo(4f, 2f)
                horizontalLineTo(20f)
                verticalLineTo(18f)
                horizontalLineTo(7f)
                lineTo(4f, 22f)
                close()
            }
        }
    }
}
