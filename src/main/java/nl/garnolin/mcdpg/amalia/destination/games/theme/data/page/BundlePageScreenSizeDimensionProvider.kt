/*
 * Gives the fraction of the available width a bundle page takes, read afresh from the shared
 * screen size and orientation on every access. Small screens take the full width, 1.0. Medium and
 * larger screens take 0.7 in portrait and 0.4 in landscape.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal class BundlePageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {
    val widthFraction: Float
        get() = when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> 1.0f
            ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> {
                when (screenSizeDimensionProvider.orientation) {
                    Orientation.Portrait -> 0.7f
                    Orientation.Landscape -> 0.4f
                }
            }
        }
}
