package nl.garnolin.mcdpg.amalia.analytics.destination.games

/**
 * Structure definition for the default properties to attach to every Games destination analytics event
 *
 * @property screenName Name of the screen
 * @property isTablet Small or large screen
 * @property scene Scene in which the screen was originating from
 * @property amaliaVersion Version of Amalia
 */
internal data class GamesDestinationDefaultProperties(
    val screenName: String = "games_destination",
    val isTablet: Boolean,
    val scene: String = "default",
    val amaliaVersion: String
) {

    /**
     * Converts the defaults into event params under fixed snake_case keys, with isTablet stored as
     * a boolean.
     */
    fun toParameters(): GamesDestinationAnalyticsEventParams =
        GamesDestinationAnalyticsEventParams().apply {
            // screenName and scene fall back to "games_destination" and "default" when the
            // constructor omits them.
            putString(key = "screen_name", value = this@GamesDestinationDefaultProperties.screenName)
            putBoolean(key = "is_tablet", value = this@GamesDestinationDefaultProperties.isTablet)
            putString(key = "scene", value = this@GamesDestinationDefaultProperties.scene)
            putString(key = "amalia_version", value = this@GamesDestinationDefaultProperties.amaliaVersion)
        }
}
