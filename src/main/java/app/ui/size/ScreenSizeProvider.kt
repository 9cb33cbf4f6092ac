/*
 * Supplies a square Size from the display metrics of the given Context; equality and hashing
 * follow that Context.
 */
package app.ui.size

import android.content.Context
import kotlin.math.max

/**
 * Obtains the view size by looking at the device display metrics.
 */
class ScreenSizeProvider(private val context: Context) : SizeProvider {

    override suspend fun getSize(): Size {
        val metrics = context.resources.displayMetrics
        // The longer screen side sets both dimensions, e.g. 1080×2340 gives 2340×2340, so the size
        // covers either orientation.
        val size = DimensionFactory.create(max(metrics.widthPixels, metrics.heightPixels))
        return Size(size, size)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ScreenSizeProvider -> context == other.context
            else -> false
        }
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
