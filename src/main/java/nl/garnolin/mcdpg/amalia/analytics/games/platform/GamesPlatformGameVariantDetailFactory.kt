/*
 * Builds events for the game variant detail screen, whose page_type is game-variant. Each method
 * starts from the shared defaults, then adds the screen's page keys and any arguments, and returns
 * them under a single event name.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformGameVariantDetailFactory {

    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-detail"
        params["page_type"] = "game-variant"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * The screen view and the favorite events all send type game-variant-detail, with the variant
     * id as content_id.
     */
    fun createScreenInfoEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-detail"
        params["page_type"] = "game-variant"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }

    /**
     * The stats explanation click carries only the page keys and no content, because the method
     * takes no arguments.
     */
    fun createStatsExplanationClickEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-detail"
        params["page_type"] = "game-variant"

        return GamesPlatformGenCodeTrackingEvent(
            name = "stats_explanation_click",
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
        // The list name is fixed as game-variant-list, with no slug of the kind the bundle
        // factories add.
        params["list"] = "game-variant-list"
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-detail"
        params["page_type"] = "game-variant"
        // Teasers on a variant page send type game-publication, and contentId is sent exactly as
        // the caller gives it.
        params["type"] = "game-publication"
        params["content_id"] = contentId
        // When positionListInPage is null the key is left out; a position of 0 is still sent,
        // because no range check is made.
        positionListInPage?.let { params["list_position"] = it }
        params["position"] = positionItemInList

        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * Uses the same keys as createFavoriteClickEvent; only the event name differs.
     */
    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-variant-detail"
        params["page_type"] = "game-variant"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params,
        )
    }
}
