/*
 * Gives the fraction of the available width a detail page takes, read afresh from the shared
 * screen size and orientation on every access. Small screens take 1.0; medium and larger screens
 * take 0.7 in portrait and 0.5 in landscape, wider than a bundle page's 0.4.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

import nl.garnolin.mcdpg.amalia.common.compose.screensize.ScreenSizeDimensionProvider
import nl.garnolin.mcdpg.amalia.common.compose.screensize.category.ScreenSizeCategory
import nl.garnolin.mcdpg.amalia.common.compose.screensize.orientation.Orientation

internal class DetailPageScreenSizeDimensionProvider(
    private val screenSizeDimensionProvider: ScreenSizeDimensionProvider
) {
    val widthFraction: Float
        get() = when (screenSizeDimensionProvider.currentScreenSize) {
            ScreenSizeCategory.Small -> 1.0f
            ScreenSizeCategory.Medium, ScreenSizeCategory.Large, ScreenSizeCategory.ExtraLarge -> {
                when (screenSizeDimensionProvider.orientation) {
                    Orientation.Portrait -> 0.7f
                    Orientation.Landscape -> 0.5f
                }
            }
        }
}
