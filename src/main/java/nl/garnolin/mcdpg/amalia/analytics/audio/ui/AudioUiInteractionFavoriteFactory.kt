package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Factory for creating favorite (add to list / remove from list) tracking events.
 */
object AudioUiInteractionFavoriteFactory {
    /**
     * Creates an 'add to list' tracking event.
     *
     * @param seriesId the ID of the series being added
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `add_to_list`
     */
    fun createAddEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String
    ): AudioUiInteractionGenCodeTrackingEvent {
        // Defaults first; a default key of the same name is overwritten by the values below.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        // Series rather than items, which separates these from the bookmark events sharing
        // add_to_list.
        params["content_type"] = "audio-series"
        params["list_name"] = "favorieten"
        params["content_id"] = seriesId
        params["screen_name"] = screenName.value

        // Note the parameter order differs from the bookmark factory: screenName comes before the
        // id.
        return AudioUiInteractionGenCodeTrackingEvent(
            name = "add_to_list",
            params = params
        )
    }

    /**
     * Creates a 'remove from list' tracking event.
     *
     * @param seriesId the ID of the series being removed
     * @return an [AudioUiInteractionGenCodeTrackingEvent] with type `remove_from_list`
     */
    fun createRemoveEvent(
        screenName: AudioUiInteractionAmaliaAudioOrigin,
        seriesId: String
    ): AudioUiInteractionGenCodeTrackingEvent {
        // Same order as the add event: defaults first, then event keys overwrite.
        val params = mutableMapOf<String, Any?>()
        DefaultAudioUiInteractionProvider.applyParams(params)
        params["content_type"] = "audio-series"
        params["list_name"] = "favorieten"
        params["content_id"] = seriesId
        params["screen_name"] = screenName.value

        return AudioUiInteractionGenCodeTrackingEvent(
            name = "remove_from_list",
            params = params
        )
    }
}
