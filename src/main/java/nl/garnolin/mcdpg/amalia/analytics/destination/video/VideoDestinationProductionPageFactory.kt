/*
 * Builds teaser_click events for teasers shown on a production page, with the same key layout as
 * the overview factory: defaults first, then page_type, type, content_id, an optional
 * list_position, position and a slug-based list string. The linkbar teaser is sent with page_type
 * overview and type video-serie. The production teasers are sent with page_type player and type
 * video-item.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

object VideoDestinationProductionPageFactory {

    fun createTeaserClickLinkbarEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Defaults are merged before the event keys, so those keys take precedence on a clash.
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        params["type"] = "video-serie"
        params["content_id"] = contentId
        // list_position is only added when the caller supplies it.
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        // position is set unconditionally and is not range-checked.
        params["position"] = positionItemInList
        params["list"] = "video-list-_" + slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickVideoProductionEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        // Production teasers here report the player page type, unlike the overview factory's
        // production teasers.
        params["page_type"] = "player"
        params["type"] = "video-item"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        // Slug abc yields video-list_abc.
        params["list"] = "video-list_" + slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickVideoProductionInCarouselEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "player"
        params["type"] = "video-item"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        params["list"] = "video-list_" + slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }
}
