/*
 * Builds video player ad start and end events, each merging default player params, the event name
 * and the given player props into one map.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

object VideoPlayerAdsFactory {
    /**
     * Dispatched when an ad ends playing in the player
     */
    fun createPlayerAdEndedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "player_ad_ended"
        // Added last, so any key from the props, including name, replaces the defaults and the
        // name set above.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_ad_ended",
            params = params
        )
    }

    /**
     * Dispatched when an ad starts playing in the player
     */
    fun createPlayerAdStartedEvent(playerProps: VideoPlayerPlayerPropsModel): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "player_ad_started"
        // Same merge order as the ended event.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_ad_started",
            params = params
        )
    }
}
