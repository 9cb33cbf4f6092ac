/*
 * Builds news item dimensions by combining the width fraction and compensation padding from the
 * screen-size provider with a fixed height and gradient fraction that stay the same on every
 * screen size.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

internal data class HomeNewsItemDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val heightDp: Int,
    val gradientOverlayFraction: Float,
) {
    class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {
        fun create() = HomeNewsItemDimensionsThemeData(
            widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
            horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingCompensationDp,
            heightDp = 215,
            gradientOverlayFraction = 0.78f,
        )
    }
}
