/*
 * Builds the shared parameters merged into every car event: fixed page, scene and version values
 * plus the tablet flag.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.car

data class DefaultAudioCarInteractionParams(
    val isTablet: Boolean
) {
    fun toDict(): Map<String, Any> {
        return mutableMapOf<String, Any>().also { params ->

            params["page_type"] = "car_play"
            params["scene"] = "car"
            params["screen_name"] = "car_play"
            params["yaml_version"] = "0.0.5"
            // The flag is sent as the text "true" or "false", not as a Boolean.
            params["is_tablet"] =
                when (isTablet) {
                    true -> "true"
                    false -> "false"
                }
        }
    }
}
