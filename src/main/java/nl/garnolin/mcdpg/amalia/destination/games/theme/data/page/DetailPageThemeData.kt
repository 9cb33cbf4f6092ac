/*
 * Wraps the detail page width fraction as theme data. create reads the provider once per call, so
 * the stored value does not follow later rotation.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

internal data class DetailPageThemeData(
    val dimensions: Dimensions
) {
    data class Dimensions(
        val widthFraction: Float
    )

    internal class Factory(
        private val detailPageDimensionProvider: DetailPageScreenSizeDimensionProvider
    ) {
        fun create(): DetailPageThemeData = DetailPageThemeData(
            dimensions = Dimensions(
                widthFraction = detailPageDimensionProvider.widthFraction
            )
        )
    }
}
