/*
 * Wraps the featured dimensions in a theme holder whose factory delegates to the dimensions
 * factory on each create() call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme.data.list

internal data class HomeFeaturedThemeData(
    val dimensions: HomeFeaturedDimensionsThemeData,
) {
    class Factory(
        private val dimensionsFactory: HomeFeaturedDimensionsThemeData.Factory,
    ) {
        fun create() = HomeFeaturedThemeData(dimensions = dimensionsFactory.create())
    }
}
