/*
 * Builds the analytics events for the games home page: one screen_info event and teaser_click
 * events for each kind of list shown there (bundles, featured items, news, playlists, recently
 * played). Every builder makes a LinkedHashMap, passes it to
 * DefaultGamesDestinationProvider.applyParams first and then puts its own keys, so same-named keys
 * from there are overwritten and the map iterates in insertion order. The click builders differ
 * only in their list and type values, and only those taking a slug add it to the list name.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

import java.util.LinkedHashMap

internal object GamesDestinationHomePageFactory {

    fun createBundleItemClickEvent(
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
            // When positionListInPage is null the list_position key is left out rather than given
            // a value, since the map's value type Any is non-null.
            positionListInPage?.let { put("list_position", it) }
            put("position", positionItemInList)
            // With slug "summer", the list value becomes "game-bundle_summer".
            put("list", "game-bundle_$slug")
        }
    )

    fun createFeaturedItemClickEvent(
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
            // Featured items use the game-featured prefix, so slug "top" yields
            // "game-featured_top".
            put("list", "game-featured_$slug")
        }
    )

    fun createNewsTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "teaser_click",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            put("list", "game-news-list")
            // News teasers are typed game-news, the one click event here whose type is not
            // game-detail.
            put("type", "game-news")
            put("content_id", contentId)
            positionListInPage?.let { put("list_position", it) }
            put("position", positionItemInList)
        }
    )

    fun createPlaylistItemClickEvent(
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
            put("list", "game-list_$slug")
        }
    )

    fun createRecentlyPlayedTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "teaser_click",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            // The recently played list has a fixed name with no slug, like the news list.
            put("list", "game-recently-played")
            put("type", "game-detail")
            put("content_id", contentId)
            positionListInPage?.let { put("list_position", it) }
            put("position", positionItemInList)
        }
    )

    fun createScreenInfoEvent(): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "screen_info",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            put("page_category", "Game")
            // The page_screen_name game-overview is what sets this screen_info apart from the
            // bundle overview's game-bundle-overview.
            put("page_screen_name", "game-overview")
            put("page_type", "overview")
        }
    )

}
