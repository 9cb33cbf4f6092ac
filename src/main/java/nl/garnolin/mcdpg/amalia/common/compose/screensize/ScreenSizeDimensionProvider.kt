package nl.garnolin.mcdpg.amalia.common.compose.screensize

import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

/**
 * General screen size classification provider.
 *
 * ScreenSizeDimensionProvider is used to classify the screen using various screen size dimension related metrics,
 * like width and height in `dp`.
 */
public interface ScreenSizeDimensionProvider {

    /**
     * Current [Orientation] of the Device.
     */
    public val orientation: Orientation

    /**
     * Current [ScreenSizeCategory] of the Device.
     */
    public val currentScreenSize: ScreenSizeCategory

    /**
     * True if current device is a tablet.
     */
    public val isTablet: Boolean

    /**
     * Current Dialog size by fraction (value between 0.0 and 1.0).
     */
    public val dialogSizeFraction: Float

    /**
     * Current Dialog corner size.
     */
    public val dialogCornerSize: Int

    /**
     * Current width for layout center content (value between 0.0 and 1.0).
     */
    public val contentWidthFraction: Float
}
