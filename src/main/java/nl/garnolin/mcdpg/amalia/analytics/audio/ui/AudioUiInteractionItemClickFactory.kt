package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Factory for creating standard UI tracking events (share, teaser click and show description).
 */
object AudioUiInteractionItemClickFactory {
    /**
     * Creates a teaser click tracking event.
     *
     * @param position the position of the clicked item
     * @param contentId the ID of the clicked content item
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `teaser_click`
     */
    fun createPodcastPlaylistEpisodeClickEvent(
        contentId: String,
        position: Int
    ): AudioUiInteractionGenCodeTrackingEvent {
        // Defaults first; the fixed keys below take precedence over any default with the same
        // name.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["list"] = "embedded podcast playlist"
        // Fixed to podcast_player instead of taking an origin, unlike the list factories.
        params["screen_name"] = "podcast_player"
        params["type"] = "player"
        params["content_id"] = contentId
        // Stored as an Int, not a string, so the map mixes value types.
        params["position"] = position

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "teaser_click",
            params = params
        )
    }

    /**
     * Creates a share tracking event.
     *
     * @param contentId the ID of the content being shared
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `share`
     */
    fun createFullscreenPlayerShareEvent(contentId: String): AudioUiInteractionGenCodeTrackingEvent {
        // Defaults first so the fixed keys below override on a clash.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["screen_name"] = "podcast_player"
        params["type"] = "player"
        params["content_id"] = contentId

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "share",
            params = params
        )
    }

    /**
     * Creates a Show description tracking event.
     *
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `player_view_show_description`
     */
    fun createPodcastPlaylistEmbedShowDescriptionEvent(): AudioUiInteractionGenCodeTrackingEvent {
        // Carries only the defaults and screen_name, with no content id.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["screen_name"] = "podcast_player"

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "player_view_show_description",
            params = params
        )
    }
}
