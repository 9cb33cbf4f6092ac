/*
 * Builds the screen_info and teaser_click analytics events for the game bundle overview, each as a
 * name plus an insertion-ordered parameter map. Each method hands the fresh map to
 * DefaultGamesDestinationProvider.applyParams before adding its own keys, so any same-named key
 * set there is overwritten here.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

import java.util.LinkedHashMap

internal object GamesDestinationBundleDetailFactory {

    fun createScreenInfoEvent(): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "screen_info",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            put("page_category", "Game")
            put("page_screen_name", "game-bundle-overview")
            put("page_type", "overview")
        }
    )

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
            // With slug "racing" the list value becomes "game-detail-list_racing".
            put("list", "game-detail-list_$slug")
        }
    )

}
