/*
 * Wraps short bundles dimensions as that unit's theme data, and its factory hands all the work to
 * the dimensions factory, which reads the screen-size provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

/**
 * Theme data for the home page short bundles unit.
 */
internal data class HomeShortBundlesThemeData(
    val dimensions: HomeShortBundlesDimensionsThemeData,
) {

    internal class Factory(private val dimensionsFactory: HomeShortBundlesDimensionsThemeData.Factory) {

        fun create(): HomeShortBundlesThemeData {
            return HomeShortBundlesThemeData(
                dimensions = dimensionsFactory.create(),
            )
        }
    }
}
