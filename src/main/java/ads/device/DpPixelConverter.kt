/*
 * Both directions work in whole numbers, so fractions cannot be returned.
 */
package ads.device

import android.content.Context

/**
 * Converts between dp and pixels for the given context's display.
 */
interface DpPixelConverter {
    fun pxToDp(context: Context, px: Int): Int

    fun dpToPx(context: Context, dp: Int): Int
}
