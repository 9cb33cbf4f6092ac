/*
 * Holds the player state shared by all audio player events and flattens it into the string-keyed
 * parameter map those events send.
 */
package nl.garnolin.mcdpg.amalia.analytics.audio.player

data class AudioPlayerCommonModel(
    val isLive: Boolean,
    val platform: String,
    val playerContentId: String,
    val playerDuration: Int?,
    val playerPlaybackDevice: AudioPlayerDevice,
    val playerPlaybackMode: AudioPlayerPlayerPlaybackMode,
    val playerPlaybackSpeed: String,
    val playerPosition: Int?,
    val playerSessionUuid: String,
    val playerStartingMethod: AudioPlayerPlayerStartingMethod,
    val playerViewingMode: AudioPlayerPlayerViewingMode,
    val scene: AudioPlayerScene,
) {
    /**
     * Builds a new map on each call and leaves nullable fields out entirely rather than storing
     * null, so a missing duration or position means the key is absent.
     */
    fun toDict(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["player_content_id"] = playerContentId
        playerDuration?.let { map["player_duration"] = it }
        // Liveness is sent as the string "true" or "false", not as a Boolean.
        map["player_livebroadcast"] = if (isLive) "true" else "false"
        map["player_playback_device"] = playerPlaybackDevice.value
        map["player_playback_mode"] = playerPlaybackMode.value
        map["player_playback_speed"] = playerPlaybackSpeed
        playerPosition?.let { map["player_position"] = it }
        map["player_starting_method"] = playerStartingMethod.value
        map["player_viewing_mode"] = playerViewingMode.value
        map["scene"] = scene.value
        // Platform appears only inside the session id. For example, platform android and uuid abc
        // give amalia-android-abc.
        map["player_session_id"] = "amalia-$platform-$playerSessionUuid"

        return map
    }
}
