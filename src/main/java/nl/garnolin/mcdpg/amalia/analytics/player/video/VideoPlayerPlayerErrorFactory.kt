package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Factory class for creating player errors.
 */
public object VideoPlayerPlayerErrorFactory {

    /**
     * Create a player_error event.
     * @param playerErrorId id/code of the player error
     * @param playerProps value object containing shared tracking event properties
     */
    public fun createPlayerErrorEvent(
        playerErrorId: String,
        playerProps: VideoPlayerPlayerPropsModel
    ): VideoPlayerGenCodeTrackingEvent {
        // The error id is written before the props, so a "player_error_id" key in toDict() would
        // replace the caller's id.
        val params = mutableMapOf<String, Any?>().apply { DefaultVideoPlayerProvider.applyParams(this) }
        params["name"] = "player_error"
        // The id is stored exactly as given, with no checks, so an empty string is sent as is.
        params["player_error_id"] = playerErrorId
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(eventName = "player_error", paramsMap = params)
    }
}
