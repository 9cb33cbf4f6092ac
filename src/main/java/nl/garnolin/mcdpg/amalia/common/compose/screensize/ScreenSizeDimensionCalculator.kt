package nl.garnolin.mcdpg.amalia.common.compose.screensize

/**
 * Screen size dimension calculator for common composable properties.
 */
@Suppress("MagicNumber")
internal class ScreenSizeDimensionCalculator {

    /**
     * Phones use square corners because dialogs fill the full width.
     */
    fun getDialogCornerSize(isTabletSize: Boolean): Int = if (isTabletSize) 20 else 0

    /**
     * Fractions stay within 0.0 to 1.0 as the provider interface promises.
     */
    fun getDialogSizeFraction(isTabletSize: Boolean) = if (isTabletSize) {
        0.9f // 90% of screen width
    } else {
        1.0f // full screen width
    }

    fun getContentWidthFraction(isTabletSize: Boolean) = if (isTabletSize) {
        0.7f // 70% of screen width
    } else {
        1.0f // full screen width
    }
}
