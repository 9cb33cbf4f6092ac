/*
 * Builds the games destination analytics events. Each method creates a fresh
 * GamesDestinationAnalyticsEventParams, copies in what the injected provider returns, then any
 * teaser click props, and last the fixed page or list keys, before wrapping them with an event
 * name. The shown methods emit only three event names: screen_info, teaser_click and
 * push_subscription_change. Because the fixed keys are written last, they replace same-named
 * string keys from the defaults or props.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * The provider is asked anew inside each create method, so an event carries whatever it returns at
 * the moment of that call, not at construction.
 */
internal class GamesDestinationAnalyticsEventFactory(
    private val gamesDestinationDefaultPropertiesProvider: GamesDestinationDefaultPropertiesProvider,
) {

    /**
     * Screen info for the games home overview; it takes no input, so apart from the provider's
     * defaults its page keys are constant.
     */
    fun createHomePageScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            // Defaults go in first so that the page keys below can replace any same-named string
            // entry they bring.
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putString(key = "page_type", value = "overview")
            putString(key = "page_category", value = "Game")
            putString(key = "page_screen_name", value = "game-overview")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = parameters,
        )
    }

    /**
     * News teaser click on the home page; props are merged after the defaults, so a prop replaces
     * a default under the same key and value type, and list and type then replace both.
     */
    fun createHomePageNewsTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-news-list")
            putString(key = "type", value = "game-news")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Recently played teaser click; it differs from the news variant only in its list value and in
     * typing the target as game-detail.
     */
    fun createHomePageRecentlyPlayedTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-recently-played")
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Playlist item click whose list key embeds the slug of the list the item came from.
     */
    fun createHomePagePlaylistItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            // The template holds one placeholder, so listSlug "puzzles" gives "game-list_puzzles",
            // and an empty slug leaves "game-list_".
            putString(key = "list", value = "game-list_{slug}".replace("{slug}", listSlug))
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Bundle item click; same shape as the playlist click, with the list prefix game-bundle_
     * instead.
     */
    fun createHomePageBundleItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-bundle_{slug}".replace("{slug}", listSlug))
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Featured item click; listSlug "top" gives list "game-featured_top".
     */
    fun createHomePageFeaturedItemClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-featured_{slug}".replace("{slug}", listSlug))
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Screen info for one game's detail page; it is the only event here that writes game_id, which
     * the gameId accessor reads back.
     */
    fun createGameDetailScreenInfoEvent(gameId: String): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putString(key = "game_id", value = gameId)
            putString(key = "page_type", value = "game")
            putString(key = "page_category", value = "Game")
            putString(key = "page_screen_name", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = parameters,
        )
    }

    /**
     * Teaser click on the game detail page; unlike the other teaser clicks its list has no slug
     * and its type is game-publication.
     */
    fun createGameDetailTeaserClickEvent(teaserClickProps: GamesDestinationTeaserClickProps): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-detail-list")
            putString(key = "type", value = "game-publication")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Screen info for a bundle overview; it shares page_type overview with the home screen and
     * differs only in page_screen_name.
     */
    fun createBundleDetailScreenInfoEvent(): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putString(key = "page_type", value = "overview")
            putString(key = "page_category", value = "Game")
            putString(key = "page_screen_name", value = "game-bundle-overview")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "screen_info",
            parameters = parameters,
        )
    }

    /**
     * Teaser click inside a bundle detail page; listSlug "summer" yields list
     * "game-detail-list_summer", sharing its prefix with the unslugged game detail list.
     */
    fun createBundleDetailTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-detail-list_{slug}".replace("{slug}", listSlug))
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }

    /**
     * Records a change of a game's push subscription; it carries no teaser props or page keys,
     * only the defaults plus the urn and the flag.
     */
    fun createGameDetailPushSubscriptionChangeEvent(
        gameUrn: String,
        subscribed: Boolean,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putString(key = "urn", value = gameUrn)
            // Stored in the boolean map rather than as a string, so toMutableStringMap and the
            // subscribed accessor render it as "true" or "false".
            putBoolean(key = "subscribed", value = subscribed)
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "push_subscription_change",
            parameters = parameters,
        )
    }

    /**
     * Teaser click from a dynamic touchpoint; list becomes game-dynamic-bundle_ plus the slug,
     * while type stays game-detail.
     */
    fun createDynamicTouchpointTeaserClickEvent(
        teaserClickProps: GamesDestinationTeaserClickProps,
        listSlug: String,
    ): GamesDestinationAnalyticsEvent {
        val parameters = GamesDestinationAnalyticsEventParams().apply {
            putAll(gamesDestinationDefaultPropertiesProvider.provide().toParameters())
            putAll(teaserClickProps.toParameters())
            putString(key = "list", value = "game-dynamic-bundle_{slug}".replace("{slug}", listSlug))
            putString(key = "type", value = "game-detail")
        }

        return GamesDestinationAnalyticsEvent(
            eventName = "teaser_click",
            parameters = parameters,
        )
    }
}
