package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Builds the branded content event. The "15" suffix is part of the tracked event name and must
 * stay exactly as it is.
 */
object VideoPlayerBrandedContentFactory {
    /*
    Branded Content
    */

    /**
     * Dispatched when a branded content ad has been played in the player
     */
    fun createPlayerBrandedContent15Event(
        playerProps: VideoPlayerPlayerPropsModel,
    ): VideoPlayerGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoPlayerProvider.applyParams(params)
        params["name"] = "player_branded_content_15"
        // The props are merged last, so they override any default or the "name" key.
        params.putAll(playerProps.toDict())
        return VideoPlayerGenCodeTrackingEvent(
            name = "player_branded_content_15",
            params = params,
        )
    }
}
