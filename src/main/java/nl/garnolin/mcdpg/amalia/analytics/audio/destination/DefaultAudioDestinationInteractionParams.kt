/*
 * Builds the shared parameters merged into every destination event: fixed scene, screen and
 * version values plus the tablet flag.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.destination

data class DefaultAudioDestinationInteractionParams(
    val isTablet: Boolean
) {
    fun toDict(): Map<String, Any> {
        return mutableMapOf<String, Any>().also { params ->

            params["scene"] = "default"
            params["screen_name"] = "podcast_destination"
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
