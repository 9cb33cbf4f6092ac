/*
 * Reads the system configuration, so it needs no Context. A smallest width of exactly 600dp
 * already counts as large.
 */
package app.ui.util

import android.content.res.Resources

/** Screen class of the device: large from a smallest width of 600dp (tablets). */
object ScreenUtil {
    fun isLargeScreen(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
