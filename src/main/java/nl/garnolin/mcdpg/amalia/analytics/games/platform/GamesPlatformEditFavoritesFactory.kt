/*
 * Builds tracking events for the edit-favorites screen. Each method starts from the shared
 * defaults and then adds the fixed page keys, so a screen key would overwrite a default of the
 * same name.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformEditFavoritesFactory {

    /**
     * Sends the same keys as createUnfavoriteClickEvent; only the event name tells favoriting
     * apart from unfavoriting.
     */
    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "edit-favorites"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * A screen view carries only the page keys, with no type or content_id.
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "edit-favorites"
        params["page_type"] = "overview"

        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }

    /**
     * content_id takes the variant id exactly as given, so an empty id is sent as an empty string.
     */
    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "edit-favorites"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId

        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params,
        )
    }
}
