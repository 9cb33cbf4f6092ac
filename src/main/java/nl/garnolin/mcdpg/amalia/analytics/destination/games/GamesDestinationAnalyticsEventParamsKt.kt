/*
 * Exposes named string accessors over an event's parameters, grouped by JvmName into a JVM class
 * called GamesDestinationAnalyticsEventParamsKt. Each accessor reads its key through get, so a
 * string entry wins over other types, converts the value with toString, and throws
 * IllegalStateException without a message when no map holds the key.
 */
@file:JvmName("GamesDestinationAnalyticsEventParamsKt")

package nl.garnolin.mcdpg.amalia.analytics.destination.games

public val GamesDestinationAnalyticsEventParams.amaliaVersion: String
    get() = get("amalia_version")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.contentId: String
    get() = get("content_id")?.toString() ?: throw IllegalStateException()

/**
 * Among the factory's events only game detail screen info writes game_id itself; elsewhere this
 * throws unless the defaults or teaser props add it.
 */
public val GamesDestinationAnalyticsEventParams.gameId: String
    get() = get("game_id")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.list: String
    get() = get("list")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.listPosition: String
    get() = get("list_position")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.pageCategory: String
    get() = get("page_category")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.pageScreenName: String
    get() = get("page_screen_name")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.pageType: String
    get() = get("page_type")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.position: String
    get() = get("position")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.scene: String
    get() = get("scene")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.screenName: String
    get() = get("screen_name")?.toString() ?: throw IllegalStateException()

/**
 * The factory stores subscribed as a Boolean, so this yields the text "true" or "false", not a
 * Boolean.
 */
public val GamesDestinationAnalyticsEventParams.subscribed: String
    get() = get("subscribed")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.type: String
    get() = get("type")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.urn: String
    get() = get("urn")?.toString() ?: throw IllegalStateException()

public val GamesDestinationAnalyticsEventParams.isTablet: String
    get() = get("is_tablet")?.toString() ?: throw IllegalStateException()
