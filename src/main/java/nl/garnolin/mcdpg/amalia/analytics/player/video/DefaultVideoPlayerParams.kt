/*
 * Holds the player version and turns it into the base key-value map that video player events start
 * from.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

data class DefaultVideoPlayerParams(
    val amaliaVersion: String,
) {
    fun toDict(): Map<String, @JvmSuppressWildcards Any> {
        val params = mutableMapOf<String, Any>()
        params["player_content_type"] = "video"
        params["yaml_version"] = "0.1.1"
        params["player_version"] = amaliaVersion
        return params
    }
}
