/*
 * Builds the analytics events for a single game's detail screen: the push-subscription toggle, the
 * screen view and clicks on publication teasers. Every method fills a new LinkedHashMap by passing
 * it to DefaultGamesDestinationProvider.applyParams first and then putting its own keys, so later
 * keys win on a clash and iteration follows insertion order.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

import java.util.LinkedHashMap

internal object GamesDestinationGameDetailFactory {

    fun createPushSubscriptionChangeEvent(
        gameUrn: String,
        subscribed: Boolean
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "push_subscription_change",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            // The flag is sent as the string "true" or "false", not as a Boolean.
            put("subscribed", subscribed.toString())
            put("urn", gameUrn)
        }
    )

    fun createScreenInfoEvent(
        gameId: String
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "screen_info",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            put("page_category", "Game")
            put("page_screen_name", "game-detail")
            put("page_type", "game")
            put("game_id", gameId)
        }
    )

    fun createTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?
    ): GamesDestinationGenCodeTrackingEvent = GamesDestinationGenCodeTrackingEvent(
        name = "teaser_click",
        params = LinkedHashMap<String, Any>().apply {
            DefaultGamesDestinationProvider.applyParams(this)
            // Unlike the other teaser_click builders, list is put first here and carries no slug.
            put("list", "game-detail-list")
            put("type", "game-publication")
            put("content_id", contentId)
            positionListInPage?.let { put("list_position", it) }
            put("position", positionItemInList)
        }
    )

}
