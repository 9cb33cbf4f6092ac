/*
 * Turns amaliaVersion and isTablet into analytics parameters beside fixed scene, screen name and
 * YAML version entries, with isTablet as "true" or "false".
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.games

data class DefaultGamesDestinationParams(
    val amaliaVersion: String,
    val isTablet: Boolean,
) {

    fun toDict(): Map<String, Any> =
        mutableMapOf<String, Any>(
            "scene" to "default",
            "screen_name" to "games_destination",
            "yaml_version" to "0.0.5",
            "amalia_version" to amaliaVersion,
            "is_tablet" to isTablet.toString(),
        )
}
