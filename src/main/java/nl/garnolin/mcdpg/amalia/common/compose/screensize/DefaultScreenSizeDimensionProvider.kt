package nl.garnolin.mcdpg.amalia.common.compose.screensize

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategoryCalculator
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

/**
 * @param hardwareInfo to use for screen info
 * @param screenSizeCategoryCalculator to use for screen size category calculation
 * @param dimensionCalculator to use for dimension calculation in general
 */
internal class DefaultScreenSizeDimensionProvider(
    private val context: Context,
    private val hardwareInfo: HardwareInfo,
    private val screenSizeCategoryCalculator: ScreenSizeCategoryCalculator,
    private val dimensionCalculator: ScreenSizeDimensionCalculator
) : ScreenSizeDimensionProvider {

    /**
     * Calculate the screen size category based on the current orientation.
     *
     * The reference is the larger screen dimension in landscape and the smaller one in portrait.
     * This value is used to compare the screen size against the reference values.
     */
    private fun calculateScreenSizeCategory(): ScreenSizeCategory {
        // Sorting width and height makes the result independent of how the hardware reports its
        // axes.
        val widest = max(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)
        val narrowest = min(hardwareInfo.screenSizeDp.width.dp, hardwareInfo.screenSizeDp.height.dp)

        // Portrait uses the shorter side, landscape the longer. Example: 400x800 dp gives 400 dp
        // in portrait, 800 dp in landscape.
        val biggest = when (orientation) {
            Orientation.Portrait -> narrowest
            Orientation.Landscape -> widest
        }

        return screenSizeCategoryCalculator.calculate(biggest)
    }

    /**
     * Read from the configuration on every access, so rotation is reflected immediately.
     */
    override val orientation: Orientation
        get() = when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
            Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
            else -> Orientation.Portrait // default
        }

    /**
     * Cached on first read; a hardware size class does not change while this instance lives.
     */
    override val isTablet: Boolean by lazy { hardwareInfo.isTabletSize }

    /**
     * Cached on first read, so the orientation at that moment fixes the category; later rotation
     * does not recompute it.
     */
    override val currentScreenSize: ScreenSizeCategory by lazy { calculateScreenSizeCategory() }

    /**
     * Recomputed from isTablet each read; all dimension values branch only on tablet versus phone.
     */
    override val dialogCornerSize: Int
        get() = dimensionCalculator.getDialogCornerSize(isTablet)

    override val dialogSizeFraction: Float
        get() = dimensionCalculator.getDialogSizeFraction(isTablet)

    override val contentWidthFraction: Float
        get() = dimensionCalculator.getContentWidthFraction(isTablet)
}
