/*
 * Converts between dp and pixels using the context's display metrics.
 */
package ads.device

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.ceil
import kotlin.math.roundToInt

object DefaultDpConverter : DpPixelConverter {
    /**
     * Rounds up, so 100 px at density 2.625 gives 38.1, then 39 dp.
     */
    override fun pxToDp(context: Context, px: Int): Int =
        ceil(px / context.resources.displayMetrics.density).roundToInt()

    /**
     * Integer math truncates: 48 dp at 420 dpi is 20160/160 = 126 px, and 1 dp at 240 dpi gives 1,
     * not 1.5.
     */
    override fun dpToPx(context: Context, dp: Int): Int =
        dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

    /**
     * Also truncates: 1.5 dp at 480 dpi gives 4.5, then 4 px.
     */
    fun dpToPxDouble(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()
}
