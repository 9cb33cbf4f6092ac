package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Video Player specific data for Amalia. One VideoPlayerPlayerPropsModel instance
 * contains all the player props that are put into an event.
 * @param playerBrandedContent True or false, whether or not the viewer is watching a clip with branded content.
 * @param playerContentId Asset ID of the video, either clip or live broadcast, that the visitor is watching.
 * @param playerDuration The length of the video, for live streams set as 0.
 * @param playerLiveBroadcast True or False, is the visitor watching a live broadcast or not.
 * @param playerPlaybackDevice The device on which the visitor views the content.
 * @param playerPlaybackMode This prop tells you if the visitor is watching content with or without sound.
 * @param playerPlaybackSpeed Playback speed of the video.
 * @param playerPosition The position of the player, for live streams set as 0.
 * @param playerResolution Resolution played in the format of the height of the resolution. (f.e. 480p 720p or 1080p).
 * @param playerSessionId The session id of the playing video.
 * @param playerStartingMethod This prop informs if the video started automatically or manually.
 *                             Using the types: autoplay, clicktoplay, autoplaynext, clicktoautoplaynext.
 * @param playerSubtitles Subtitles enabled or disabled. Tells if subtitles are being used and in which language.
 * @param playerViewingMode The viewing mode the visitor started the video in
 *             (fullscreen, picture in picture(pip), sticky or default).
 * @param playerVisible Visibility of the player.
 * @param scene To identify if this video is played from the car player (car) or not (default).
 */
public data class VideoPlayerPlayerPropsModel(
    public val playerBrandedContent: Boolean,
    public val playerContentId: String,
    public val playerDuration: Int,
    public val playerLiveBroadcast: Boolean,
    public val playerPlaybackDevice: VideoPlayerPlayerPlaybackDevice,
    public val playerPlaybackMode: VideoPlayerPlayerPlaybackMode,
    public val playerPlaybackSpeed: String,
    public val playerPosition: Int,
    public val playerResolution: String,
    public val playerSessionId: String,
    public val playerStartingMethod: VideoPlayerPlayerStartingMethod,
    public val playerSubtitles: VideoPlayerPlayerSubtitles,
    public val playerViewingMode: VideoPlayerPlayerViewingMode,
    public val playerVisible: Boolean,
    public val scene: VideoPlayerScene
) {
    /**
     * Builds the event payload keyed by the snake_case prop names. Each call returns a new mutable
     * map, so callers can add or change entries without touching this model. Every key is always
     * present, because no property is nullable.
     */
    public fun toDict(): Map<String, Any> {
        val dict: MutableMap<String, Any> = mutableMapOf()
        // Booleans are sent as the strings "true"/"false", not as Boolean values. The same holds
        // for livebroadcast and visible. Consumers should compare against strings.
        dict["player_branded_content"] = if (playerBrandedContent) "true" else "false"
        dict["player_content_id"] = playerContentId
        // Duration and position stay Int, unlike the booleans. For live streams both are expected
        // to be 0, but nothing here enforces that.
        dict["player_duration"] = playerDuration
        // The key is "player_livebroadcast" with no underscore before "broadcast". That differs
        // from the property name and has to stay as it is to match the receiving schema.
        dict["player_livebroadcast"] = if (playerLiveBroadcast) "true" else "false"
        // Enums are written by their value string, never by name, so renaming a constant does not
        // change the payload.
        dict["player_playback_device"] = playerPlaybackDevice.value
        dict["player_playback_mode"] = playerPlaybackMode.value
        dict["player_playback_speed"] = playerPlaybackSpeed
        dict["player_position"] = playerPosition
        dict["player_resolution"] = playerResolution
        dict["player_session_id"] = playerSessionId
        dict["player_starting_method"] = playerStartingMethod.value
        dict["player_subtitles"] = playerSubtitles.value
        dict["player_viewing_mode"] = playerViewingMode.value
        dict["player_visible"] = if (playerVisible) "true" else "false"
        dict["scene"] = scene.value
        return dict
    }
}
