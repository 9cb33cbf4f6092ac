/*
 * Wraps the bundle page width fraction as theme data. create reads the provider at call time, so
 * the stored value is a snapshot, and a change in screen size or orientation needs a new create
 * call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.page

internal data class BundlePageThemeData(
    val dimensions: Dimensions
) {
    data class Dimensions(
        val widthFraction: Float
    )

    internal class Factory(
        private val bundlePageDimensionProvider: BundlePageScreenSizeDimensionProvider
    ) {
        fun create(): BundlePageThemeData = BundlePageThemeData(
            dimensions = Dimensions(
                widthFraction = bundlePageDimensionProvider.widthFraction
            )
        )
    }
}
