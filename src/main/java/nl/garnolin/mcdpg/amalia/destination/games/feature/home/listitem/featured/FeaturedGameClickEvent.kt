package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.featured

/**
 * Carries what identifies a click on a featured game: which game, its position, and which list it
 * came from.
 */
data class FeaturedGameClickEvent(
    /**
     * Identifier for the game on which the click event occurred
     */
    val gameId: String,
    /**
     * Index in list item where the game occurred
     */
    val indexInList: Int,
    /**
     * Slug of the featured game list
     */
    val featuredListSlug: String
)
