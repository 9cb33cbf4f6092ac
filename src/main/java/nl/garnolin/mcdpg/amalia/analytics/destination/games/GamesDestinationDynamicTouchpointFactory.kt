/*
 * Builds the teaser_click event for items in a dynamic game bundle, passing the map to
 * DefaultGamesDestinationProvider.applyParams before the click keys are put, so those keys win on
 * a clash.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

import java.util.LinkedHashMap

internal object GamesDestinationDynamicTouchpointFactory {

    fun createTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "teaser_click",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            put("type", "game-detail")
            put("content_id", contentId)
            positionListInPage?.let { put("list_position", it) }
            put("position", positionItemInList)
            // The slug follows an underscore, so slug "new" gives "game-dynamic-bundle_new".
            put("list", "game-dynamic-bundle_$slug")
        }
    )

}
