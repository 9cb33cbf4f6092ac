/*
 * Builds the screen view and teaser click events for the game bundle overview, each on top of the
 * shared defaults from DefaultGamesPlatformProvider.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformGameBundleDetailFactory {

    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-bundle-overview"
        params["page_type"] = "overview"

        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }

    fun createTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-bundle-overview"
        params["page_type"] = "overview"
        params["type"] = "game-detail"
        params["content_id"] = contentId
        // list_position is left out when the list's place on the page is unknown (null), but
        // position is always sent.
        positionListInPage?.let { params["list_position"] = it }
        params["position"] = positionItemInList
        // The list name carries the bundle slug, so slug "puzzles" gives
        // "game-bundle-detail-list_puzzles"; an empty slug leaves a trailing underscore.
        params["list"] = "game-bundle-detail-list_$slug"

        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }
}
