package nl.garnolin.mcdpg.amalia.analytics.games.platform

/**
 * Builds events for the favorites onboarding page. Favorite and unfavorite events differ only in
 * the event name.
 */
object GamesPlatformOnboardingFavoritesFactory {
    /*
    Onboarding Favorites
    */

    /**
     * When user marks a game variant as favorite on the favorites onboarding page
     * @param gameVariantId ID of the game variant item clicked on
     */
    fun createFavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // The defaults go in first, so the page keys below take precedence over any default with
        // the same key.
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "onboarding-favorites"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        // The variant ID goes under "content_id", the same key the home page click events use.
        params["content_id"] = gameVariantId
        return GamesPlatformGenCodeTrackingEvent(
            name = "favorite_click",
            params = params,
        )
    }

    /**
     * Core function to call when Favorites onboarding page is viewed
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "onboarding-favorites"
        params["page_type"] = "overview"
        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params
        )
    }

    /**
     * When user un-favorites (de-selects) a game variant on the favorites onboarding page
     * @param gameVariantId ID of the game variant item clicked on
     */
    fun createUnfavoriteClickEvent(gameVariantId: String): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "onboarding-favorites"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = gameVariantId
        return GamesPlatformGenCodeTrackingEvent(
            name = "unfavorite_click",
            params = params
        )
    }
}
