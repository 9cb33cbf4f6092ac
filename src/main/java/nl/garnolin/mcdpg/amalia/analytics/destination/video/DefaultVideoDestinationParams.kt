/*
 * Holds the player version and renders it as default event tracking parameters.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

data class DefaultVideoDestinationParams(
    val amaliaVersion: String
) {
    fun toDict(): Map<String, Any> {
        return mapOf("yaml_version" to "0.1.0", "player_version" to amaliaVersion)
    }
}
