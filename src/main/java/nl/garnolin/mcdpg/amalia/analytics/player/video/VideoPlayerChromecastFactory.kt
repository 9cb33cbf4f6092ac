/*
 * Builds the video player events for Chromecast casting starting and ending by merging default
 * player params, the event name and the given player props, in that order.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

object VideoPlayerChromecastFactory {
    /*
        Chromecast
    */
    /**
     * Dispatched when stream ends casting through Chromecast
     */
    fun createPlayerChromecastEndedEvent(
        playerProps: VideoPlayerPlayerPropsModel,
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Defaults go in first so the name and props added after them take precedence on shared
        // keys.
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "player_chromecast_ended"
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_chromecast_ended",
            params = params,
        )
    }

    /**
     * Dispatched when stream starts casting through Chromecast
     */
    fun createPlayerChromecastStartedEvent(
        playerProps: VideoPlayerPlayerPropsModel,
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "player_chromecast_started"
        // This later putAll also lets a props key named name replace the one above.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_chromecast_started",
            params = params,
        )
    }
}
