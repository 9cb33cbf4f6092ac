/*
 * Builds the screen_info event from five caller-supplied page strings, which are copied unchecked
 * into the parameter map after the defaults.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

object VideoDestinationPageTrackingFactory {
    fun createScreenInfoEvent(
        pageCategory: String,
        pageNavPath: String,
        pageScreenName: String,
        pageType: String,
        pageWorldIdentifier: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        // These are set after applyParams, so they win over any default with the same key; the
        // current defaults, yaml_version and player_version, do not collide.
        params["page_category"] = pageCategory
        params["page_navpath"] = pageNavPath
        params["page_screen_name"] = pageScreenName
        params["page_type"] = pageType
        params["page_world_identifier"] = pageWorldIdentifier

        val event =
            VideoDestinationGenCodeTrackingEvent(name = "screen_info", params = params)
        return event
    }
}
