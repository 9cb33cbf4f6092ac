package nl.garnolin.mcdpg.amalia.analytics.audio.destination

/**
 * Builds control click events for the destination pages. The defaults are applied first, then the
 * event-specific keys.
 */
object AudioDestinationInteractionControlClickFactory {
    /**
     * Creates an instance of a 'call_to_action_click' event
     *
     * @param callToActionName the name of the call to action
     * @param contentId the podcast episode id
     */
    fun createCallToActionClickEvent(
        callToActionName: String,
        contentId: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "call_to_action_click",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                // This is always "button". Only the name and the content vary per call.
                params["call_to_action_type"] = "button"
                params["call_to_action_name"] = callToActionName
                params["content_id"] = contentId
            }
        )
    }

    /**
     * Creates an instance of a 'remove_from_list' event
     *
     * @param episodeId the podcast episode link
     */
    fun createRemoveContinueListeningEvent(
        episodeId: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "remove_from_list",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["content_type"] = "audio-item"
                // The list name is a fixed Dutch label. It does not come from the caller.
                params["list_name"] = "luister verder"
                // The episode id goes under "content_id", the same key the other events use.
                params["content_id"] = episodeId
            }
        )
    }

    /**
     * Creates an instance of a 'expand_text' event
     * show podcast info
     *
     * @param contentId the podcast episode link
     */
    fun createShowPodcastInfoEvent(
        contentId: String
    ): AudioDestinationInteractionGenCodeTrackingEvent {
        return AudioDestinationInteractionGenCodeTrackingEvent(
            "expand_text",
            mutableMapOf<String, Any>().also { params ->

                DefaultAudioDestinationInteractionProvider.applyParams(params)
                params["content_id"] = contentId
            }
        )
    }
}
