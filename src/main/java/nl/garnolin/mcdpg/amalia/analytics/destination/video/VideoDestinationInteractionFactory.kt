/*
 * Builds user-interaction tracking events: list add and remove, call-to-action clicks, text
 * expansion, push subscription changes and shares. Every method follows the same steps: it fills a
 * new map with the defaults, adds the event name and its own fields, and wraps the map in a
 * tracking event under that same name. Each call creates its own map, so events never share
 * parameter state.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

object VideoDestinationInteractionFactory {
    fun createAddToListEvent(
        contentId: String,
        contentType: VideoDestinationContentType
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Defaults go in first, so the event keys set below overwrite a default that has the same
        // key; with no supplier set, the map starts empty.
        DefaultVideoDestinationProvider.applyParams(params)
        // The event name is also stored in params, matching the name given to the event below.
        params["name"] = "add_to_list"
        params["content_id"] = contentId
        // Sends the enum's string, e.g. VIDEO_SERIES becomes video-series.
        params["content_type"] = contentType.value

        val event = VideoDestinationGenCodeTrackingEvent(name = "add_to_list", params = params)
        return event
    }

    fun createCallToActionClickEvent(
        callToActionName: String,
        callToActionType: VideoDestinationCallToActionType
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["name"] = "call_to_action_click"
        params["call_to_action_name"] = callToActionName
        // BUTTON is sent as button, LINK as link.
        params["call_to_action_type"] = callToActionType.value

        val event =
            VideoDestinationGenCodeTrackingEvent(name = "call_to_action_click", params = params)
        return event
    }

    fun createExpandTextEvent(
        contentId: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["name"] = "expand_text"
        params["content_id"] = contentId

        val event =
            VideoDestinationGenCodeTrackingEvent(name = "expand_text", params = params)
        return event
    }

    fun createPushSubscriptionEvent(
        isSubscribed: Boolean,
        urn: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["name"] = "push_subscription"
        // Stored as the strings true or false, not as a Boolean.
        params["subscribed"] = if(isSubscribed) "true" else "false"
        params["urn"] = urn
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "push_subscription", params = params)
        return event
    }

    fun createRemoveFromListEvent(
        contentId: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["name"] = "remove_from_list"
        params["content_id"] = contentId

        val event =
            VideoDestinationGenCodeTrackingEvent(name = "remove_from_list", params = params)
        return event
    }

    fun createShareEvent(
        contentId: String,
        method: String?,
        pageType: VideoDestinationPageType
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["name"] = "share"
        params["content_id"] = contentId
        // A null method leaves the key out entirely rather than sending an empty value.
        if (method != null) {
            params["method"] = method
        }
        // e.g. OVERVIEW is sent as overview.
        params["page_type"] = pageType.value

        val event =
            VideoDestinationGenCodeTrackingEvent(name = "share", params = params)
        return event
    }
}
