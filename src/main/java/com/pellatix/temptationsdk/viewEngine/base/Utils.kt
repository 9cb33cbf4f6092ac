/*
 * Converts a density-independent pixel count to physical pixels using the display metrics of the
 * given Resources.
 */
package com.pellatix.temptationsdk.viewEngine.base

import android.content.res.Resources
import android.util.TypedValue

internal class Utils {

    internal interface Display {
        companion object {
            fun convertToPx(resources: Resources, value: Int): Int {
                // toInt truncates, so 3 dp at density 1.5 gives 4.5, stored as 4.
                return TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(),
                    resources.displayMetrics
                ).toInt()
            }
        }
    }
}
