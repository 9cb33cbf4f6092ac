package nl.garnolin.mcdpg.amalia.analytics.games.platform

/**
 * Builds the tracking events for the games platform home page. Every event starts from the shared
 * defaults and then overwrites page-specific keys.
 */
object GamesPlatformHomePageFactory {
    /*
    Homepage
    */

    /**
     * When user clicks on an item in an Atoz list
     * @param contentId ID of content item clicked on
     * @param positionItemInList Position of content item inside of the list
     * @param positionListInPage Position of the list in the page
     */
    fun createAtozItemClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // The defaults are applied first, so any key set on the lines below replaces a default
        // with the same name.
        DefaultGamesPlatformProvider.applyParams(params)
        params["list"] = "game-list_atoz"
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        params["type"] = "game-detail"
        params["content_id"] = contentId
        // "list_position" is left out of the map entirely when the list position is null. It is
        // never sent as a null value, because the map holds only non-null Any values.
        positionListInPage?.run { params["list_position"] = this }
        params["position"] = positionItemInList
        // An A-to-Z click with contentId "abc", item position 3 and list position null yields list
        // "game-list_atoz", content_id "abc" and position 3. It has no "list_position" key.
        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * When user clicks on a game publication in the favorites list
     * @param contentId ID of the game publication item clicked on
     * @param positionItemInList Position of the game publication item inside of the list
     * @param positionListInPage Position of the list in the page
     */
    fun createFavoritesGamePublicationClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        // Publication clicks and variant clicks share the same list name. Only "type" tells the
        // two apart.
        params["list"] = "game-variant-favorites"
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        params["type"] = "game-publication"
        params["content_id"] = contentId
        positionListInPage?.run { params["list_position"] = this }
        params["position"] = positionItemInList
        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * When user clicks on a game variant in the favorites list
     * @param contentId ID of the game variant item clicked on
     * @param positionItemInList Position of the game variant item inside of the list
     * @param positionListInPage Position of the list in the page
     */
    fun createFavoritesGameVariantClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["list"] = "game-variant-favorites"
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = contentId
        positionListInPage?.run { params["list_position"] = this }
        params["position"] = positionItemInList
        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * When a user clicks on a game item in a game bundle list
     * @param contentId ID of game item clicked on
     * @param positionItemInList Position of the game item inside of the list
     * @param positionListInPage  Position of the list in the page
     * @param slug Slug of the bundle, appended to the list name
     */
    fun createGameBundleItemClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        params["type"] = "game-detail"
        params["content_id"] = contentId
        positionListInPage?.run { params["list_position"] = this }
        params["position"] = positionItemInList
        // The slug is appended verbatim, so slug "puzzles" gives "game-bundle_puzzles". An empty
        // slug leaves the trailing underscore in place.
        params["list"] = "game-bundle_$slug"
        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * When a user clicks on a game variant item in a game variant bundle list
     * @param contentId ID of game variant item clicked on
     * @param positionItemInList Position of the game variant item inside of the list
     * @param positionListInPage  Position of the list in the page
     * @param slug Slug of the bundle, appended to the list name
     */
    fun createGameVariantBundleItemClickEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        params["type"] = "game-variant-detail"
        params["content_id"] = contentId
        positionListInPage?.run { params["list_position"] = this }
        params["position"] = positionItemInList
        // The "game-variant-bundle_" prefix keeps variant bundles apart from game bundles that
        // have the same slug.
        params["list"] = "game-variant-bundle_$slug"
        return GamesPlatformGenCodeTrackingEvent(
            name = "teaser_click",
            params = params,
        )
    }

    /**
     * Core function to call when Home page is viewed
     */
    fun createScreenInfoEvent(): GamesPlatformGenCodeTrackingEvent {
        // Screen views carry only the page keys. They have no list, type or content fields.
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["page_category"] = "GamesPlatform"
        params["page_screen_name"] = "gamesplatform-overview"
        params["page_type"] = "overview"
        return GamesPlatformGenCodeTrackingEvent(
            name = "screen_info",
            params = params,
        )
    }
}
