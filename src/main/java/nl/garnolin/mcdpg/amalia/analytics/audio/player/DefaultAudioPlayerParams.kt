package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * Default analytics parameters for audio player events.
 *
 * platform        → wrapped into `player_version`
 */
data class DefaultAudioPlayerParams(
    val amaliaVersion: String,
    val platform: String
) {
    /**
     * Returns these parameters as a dictionary.
     */
    @Suppress("MagicNumber")
    fun toDict(): Map<String, Any> = mapOf(
        "player_branded_content" to "false",
        "player_content_type" to "audio",
        "player_subtitles" to "off",
        "player_visible" to "true",
        "yaml_version" to "0.0.5",
        "player_version" to "$platform Amalia SDK ($amaliaVersion)"
    )
}
