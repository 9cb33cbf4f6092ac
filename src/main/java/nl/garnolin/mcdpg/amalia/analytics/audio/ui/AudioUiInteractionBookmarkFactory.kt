package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Factory for creating bookmark (add to list / remove from list) tracking events.
 */
object AudioUiInteractionBookmarkFactory {
    /**
     * Creates an 'add to list' tracking event.
     *
     * @param contentId the ID of the content being added
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `add_to_list`
     */
    fun createAddEvent(
        contentId: String,
        screenName: AudioUiInteractionAmaliaAudioOrigin
    ): AudioUiInteractionGenCodeTrackingEvent {
        // Defaults go in first so the event keys below win on any shared key.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["content_type"] = "audio-item"
        // Sent verbatim as the list label; the favorite factory uses "favorieten" for series
        // instead.
        params["list_name"] = "mijn lijst"
        params["content_id"] = contentId
        params["screen_name"] = screenName.value

        // Same event name as the favorite factory; content_type and list_name tell the two apart.
        return AudioUiInteractionGenCodeTrackingEvent(
            name = "add_to_list",
            params = params
        )
    }

    /**
     * Creates a 'remove from list' tracking event.
     *
     * @param contentId the ID of the content being removed
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `remove_from_list`
     */
    fun createRemoveEvent(
        contentId: String,
        screenName: AudioUiInteractionAmaliaAudioOrigin
    ): AudioUiInteractionGenCodeTrackingEvent {
        // Same order as the add event: defaults first, then event keys overwrite.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["content_type"] = "audio-item"
        params["list_name"] = "mijn lijst"
        params["content_id"] = contentId
        params["screen_name"] = screenName.value

        // Mirrors createAddEvent except for the event name, so the two must be kept in step.
        return AudioUiInteractionGenCodeTrackingEvent(
            name = "remove_from_list",
            params = params
        )
    }
}
