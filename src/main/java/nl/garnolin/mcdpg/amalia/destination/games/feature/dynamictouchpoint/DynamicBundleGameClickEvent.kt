package nl.garnolin.mcdpg.amalia.destination.games.feature.dynamictouchpoint

/**
 * Event for game list item click on a dynamic content block.
 *
 * @param positionIndex of the game list item that was clicked
 * @param gameId of the game for which the item was clicked
 * @param bundleSlug of the bundle on which the item clicked happened
 */
data class DynamicBundleGameClickEvent(
    val positionIndex: Int,
    val gameId: String,
    val bundleSlug: String,
)
