/*
 * Builds the video player events for AirPlay casting starting and ending; each map takes the
 * default player params, then the event name, then the given player props.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

object VideoPlayerAirPlayFactory {
    /*
    Airplay
     */

    /**
     * Dispatched when stream ends casting through Airplay
     */
    fun createVideoplayerAirplayEndedEvent(
        playerProps: VideoPlayerPlayerPropsModel,
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "videoplayer_airplay_ended"
        // Props go in last, so a props key equal to name or to a default key overwrites it.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "videoplayer_airplay_ended",
            params = params,
        )
    }

    /**
     * Dispatched when stream starts casting through Airplay
     */
    fun createVideoplayerAirplayStartedEvent(
        playerProps: VideoPlayerPlayerPropsModel,
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "videoplayer_airplay_started"
        // Same merge order as the ended event, so later keys win.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "videoplayer_airplay_started",
            params = params,
        )
    }
}
