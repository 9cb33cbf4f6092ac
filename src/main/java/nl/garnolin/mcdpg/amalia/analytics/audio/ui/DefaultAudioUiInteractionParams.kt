package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Default parameters included in every audio interaction tracking event.
 *
 * @property isTablet whether the current device is a tablet
 */
data class DefaultAudioUiInteractionParams(
    val isTablet: Boolean
) {
    /**
     * Returns these parameters as a dictionary.
     */
    @Suppress("MagicNumber")
    fun toDict(): Map<String, Any> = mapOf(
        "scene" to "default",
        "yaml_version" to "0.0.5",
        "is_tablet" to if (isTablet) "true" else "false"
    )
}
