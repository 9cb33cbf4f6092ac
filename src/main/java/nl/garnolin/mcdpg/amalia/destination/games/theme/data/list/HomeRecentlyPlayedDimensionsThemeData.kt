/*
 * Holds the width fraction, horizontal padding and last-item width flag for the home recently
 * played unit, with a factory that fills all three from the screen-size dimension provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

internal data class HomeRecentlyPlayedDimensionsThemeData(
    val widthFraction: Float,
    val horizontalPaddingDp: Int,
    val isLastItemMaxWidth: Boolean,
) {

    internal class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        /**
         * The last-item flag is taken from the provider's swimlane value and renamed here, and
         * each call builds a new instance.
         */
        fun create(): HomeRecentlyPlayedDimensionsThemeData {
            return HomeRecentlyPlayedDimensionsThemeData(
                widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                isLastItemMaxWidth = homePageScreenSizeDimensionProvider.isSwimlaneLastItemMaxWidth,
            )
        }
    }
}
