/*
 * Reads the display density from the system Resources, so no Context is needed.
 */
package app.network2

import android.content.res.Resources

/**
 * The image scale the content requests ask for.
 */
object ScaleDefaults {
    /** The screen's density, e.g. 2.0 on a 2x screen. */
    object DefaultScale {
        fun scale(): Float = Resources.getSystem().displayMetrics.density
    }
}
