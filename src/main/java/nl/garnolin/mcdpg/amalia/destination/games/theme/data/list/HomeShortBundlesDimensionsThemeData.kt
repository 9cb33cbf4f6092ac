/*
 * Carries the width fraction and horizontal padding for the short bundles unit; its factory copies
 * both from the screen-size dimension provider whenever create is called.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

internal data class HomeShortBundlesDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
) {

    internal class Factory(private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider) {

        /**
         * Each call returns a new instance built from the provider's current values.
         */
        fun create(): HomeShortBundlesDimensionsThemeData {
            return HomeShortBundlesDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
            )
        }
    }
}
