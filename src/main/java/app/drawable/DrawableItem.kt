/*
 * Holds a drawable together with its animation flag and clip shape.
 */
package app.drawable

import android.graphics.drawable.Drawable
import app.shape.ClipShape

data class DrawableItem(
    val drawable: Drawable,
    val animated: Boolean,
    val shape: ClipShape,
) : DrawableModel()
