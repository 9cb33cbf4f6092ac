package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Factory for creating miniplayer-specific tracking events.
 */
object AudioUiInteractionMiniplayerFactory {
    /**
     * Creates a miniplayer open fullscreen tracking event.
     *
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `player_mini_open_fullscreen`
     */
    fun createOpenFullscreenEvent(): AudioUiInteractionGenCodeTrackingEvent {
        // Defaults first; screen_name is fixed to mini_player for every miniplayer event.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["screen_name"] = "mini_player"

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "player_mini_open_fullscreen",
            params = params
        )
    }

    /**
     * Creates a miniplayer close tracking event.
     *
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `player_mini_close`
     */
    fun createCloseEvent(): AudioUiInteractionGenCodeTrackingEvent {
        // Same parameters as the open event; only the event name differs.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["screen_name"] = "mini_player"

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "player_mini_close",
            params = params
        )
    }
}
