/*
 * Builds events for the game detail screen, whose page_type is "game". Every method copies the
 * defaults in first and then adds the screen's page keys, so events from this screen differ only
 * in name, type and content.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformGameDetailFactory {

    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-detail"
        params["page_type"] = "game"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * The screen view names the game itself: type is game-detail and content_id is the game id,
     * unlike the favorite events, which point at a variant.
     */
    fun createScreenInfoEvent(gameId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-detail"
        params["page_type"] = "game"
        params["type"] = "game-detail"
        params["content_id"] = gameId

        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }

    fun createTeaserClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        // Here the list name is fixed and has no slug, unlike in the bundle factories.
        params["list"] = "game-detail-list"
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-detail"
        params["page_type"] = "game"
        // Teasers on this page point at game variants, so type is game-variant-detail even though
        // the screen itself is game-detail.
        params["type"] = "game-variant-detail"
        params["content_id"] = contentId
        // A null list position leaves list_position out; position 3 with list position 2 sends
        // position=3 and list_position=2.
        positionListInPage?.let { params["list_position"] = it }
        params["position"] = positionItemInList

        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-detail"
        params["page_type"] = "game"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params,
        )
    }
}
