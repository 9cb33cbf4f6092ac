/*
 * Builds events for the game publication player screen, putting in the shared defaults first and
 * then a page_type and page_screen_name that are the same for every event.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformGamePublicationPlayerFactory {

    /**
     * Favorite and unfavorite events point at the variant, so they send type game-variant-detail
     * together with its id.
     */
    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-publication-player"
        params["page_type"] = "game-publication"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * The screen view points at the publication itself, so both type and content_id describe the
     * publication rather than a variant.
     */
    fun createScreenInfoEvent(gamePublicationId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-publication-player"
        params["page_type"] = "game-publication"
        params["type"] = "game-publication"
        params["content_id"] = gamePublicationId

        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }

    /**
     * Matches createFavoriteClickEvent key for key; only the event name differs.
     */
    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "game-publication-player"
        params["page_type"] = "game-publication"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params,
        )
    }
}
