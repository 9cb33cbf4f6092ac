/*
 * Picks the largest size class whose breakpoint the effective screen width reaches, checking
 * classes from the widest breakpoint down.
 */
package nl.garnolin.mcdpg.amalia.common.compose.device

import android.content.res.Configuration
import kotlin.math.max
import kotlin.math.min

internal object AmaliaDeviceSizeCalculator {
    private val sizes: List<AmaliaDeviceSize> =
        AmaliaDeviceSize.entries.sortedByDescending { it.breakpointPx }

    fun compute(configuration: Configuration): AmaliaDeviceSize {
        val maxWidth = max(configuration.screenWidthDp, configuration.screenHeightDp)
        val minWidth = min(configuration.screenWidthDp, configuration.screenHeightDp)
        // Landscape uses the longer side of the screen, otherwise the shorter side.
        val screenWidth = when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> maxWidth
            else -> minWidth
        }

        // For example, 600x960 dp gives 600 and Medium in portrait, but 960 and Large in
        // landscape; Small's zero breakpoint makes the fallback reachable only for negative
        // widths.
        val size = sizes.firstOrNull { screenWidth >= it.breakpointPx } ?: AmaliaDeviceSize.Small
        return size
    }
}
