/*
 * Reports facts about the default display: its size in pixels, that size in density-independent
 * pixels, and a tablet flag read from a boolean resource. The pixel size comes from a display
 * context built for the default display. The dp size reuses that pixel size and divides each side
 * by the density scale. The tablet flag is read once and cached.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import kotlin.math.roundToInt
import nl.garnolin.mcdpg.amalia.util.platform.R

public class HardwareInfo(
    private val context: Context
) {

    /**
     * Computed on first read only, so later resource changes are not reflected.
     */
    public val isTabletSize: Boolean by lazy { isTabletSize(context) }

    public val screenSizeDp: Size
        get() = getScreenSizeDp(context)

    public val screenSizePx: Size
        get() = getScreenSizePx(context)

    private fun convertPixelsToDp(px: Int, context: Context): Float {
        // Scale is densityDpi / 160; for example, 1080 px at 480 dpi gives 1080 / 3 = 360 dp.
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun convertPixelsToDpInt(px: Int, context: Context): Int {
        return convertPixelsToDp(px, context).roundToInt()
    }

    private fun getScreenSizeDp(context: Context): Size {
        val screenSizePx = getScreenSizePx(context)
        val width = screenSizePx.width
        val height = screenSizePx.height
        return Size(convertPixelsToDpInt(width, context), convertPixelsToDpInt(height, context))
    }

    private fun getScreenSizePx(context: Context): Size {
        val display = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)
            ?: throw IllegalStateException("Expected display is missing.")
        // Metrics come from a context bound to the default display, not from the given context's
        // own resources.
        val displayMetrics = context.createDisplayContext(display).resources.displayMetrics
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    private fun isTabletSize(context: Context): Boolean {
        return context.resources.getBoolean(R.bool.is_tablet)
    }
}
