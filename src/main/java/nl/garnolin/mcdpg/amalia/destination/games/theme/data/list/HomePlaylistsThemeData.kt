/*
 * Builds theme data for the home page playlists unit by copying the width fraction and horizontal
 * padding from the screen-size dimension provider into a nested Dimensions value.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

import nl.garnolin.mcdpg.amalia.destination.games.theme.data.page.HomePageScreenSizeDimensionProvider

/**
 * Theme data for the home page playlists unit.
 */
internal data class HomePlaylistsThemeData(
    val dimensions: Dimensions,
) {

    internal data class Dimensions(
        val widthFraction: Float,
        val horizontalPaddingDp: Int,
    )

    internal class Factory(
        private val homePageScreenSizeDimensionProvider: HomePageScreenSizeDimensionProvider,
    ) {

        /**
         * The provider is read on each call and nothing is cached in the factory, so every result
         * carries the provider's values at the time of the call.
         */
        fun create(): HomePlaylistsThemeData {
            return HomePlaylistsThemeData(
                dimensions = Dimensions(
                    widthFraction = homePageScreenSizeDimensionProvider.widthFraction,
                    horizontalPaddingDp = homePageScreenSizeDimensionProvider.horizontalPaddingDp,
                ),
            )
        }
    }
}
