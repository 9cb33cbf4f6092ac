/*
 * Builds events for the game variant bundle overview screen. Each method fills a fresh map with
 * the shared defaults, then the fixed page keys, then the arguments, and wraps the map with the
 * event name in a GamesPlatformGenCodeTrackingEvent.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformGameVariantBundleDetailFactory {

    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-bundle-overview"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * The overview is a list page, so the screen view sends no type and no content_id.
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-bundle-overview"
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
        params["page_screen_name"] = "game-variant-bundle-overview"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = contentId
        // list_position is set only when the caller passes the list's place on the page; position,
        // the item's place within the list, is always sent.
        positionListInPage?.let { params["list_position"] = it }
        params["position"] = positionItemInList
        // The slug keeps the lists of different bundles apart: slug "daily" gives the list
        // "game-variant-bundle-detail-list_daily".
        params["list"] = "game-variant-bundle-detail-list_$slug"

        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * Uses the same keys and values as createFavoriteClickEvent; only the event name differs.
     */
    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-bundle-overview"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params,
        )
    }
}
