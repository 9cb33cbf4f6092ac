/*
 * Builds teaser_click events for teasers on an overview page. Every method fills a fresh map with
 * the defaults, fixes page_type to overview, and sets a type string and the content id. It adds
 * list_position only when given, then the item position and, for all but the banner, a list string
 * made of a fixed prefix plus the caller's slug. The methods differ only in the type string and
 * list prefix, so any change to the common keys has to be made in each one.
 */
package nl.garnolin.mcdpg.amalia.analytics.destination.video

object VideoDestinationOverviewPageFactory {
    /**
     * The banner variant is the only one here with no list key.
     */
    fun createTeaserClickBannerEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // Defaults go in first, so the fixed keys below replace any default with the same name.
        DefaultVideoDestinationProvider.applyParams(params)
        // Fixed here rather than taken from VideoDestinationPageType, although OVERVIEW has the
        // same value.
        params["page_type"] = "overview"
        params["type"] = "video-serie"
        params["content_id"] = contentId
        // When positionListInPage is null, the key is left out, since the map holds non-null
        // values only.
        if (positionListInPage != null) {
            // Stored as an Int, unlike the string values around it.
            params["list_position"] = positionListInPage
        }
        // positionItemInList is always set; no range is checked, so zero or negative values pass
        // through.
        params["position"] = positionItemInList
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickPodcastEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ): VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        // Podcast teasers use the audio-serie type; all other methods here send a video type.
        params["type"] = "audio-serie"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        // With slug abc this gives audio-list_abc; an empty slug leaves just the prefix
        // audio-list_.
        params["list"] = "audio-list_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickPodcastInCarouselEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        params["type"] = "audio-serie"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        // This carousel variant has the same keys as createTeaserClickPodcastEvent; only the list
        // prefix differs, e.g. audio-serie-swimlane_abc.
        params["list"] = "audio-serie-swimlane_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickShowEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        params["type"] = "video-serie"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        // e.g. slug abc gives video-list_abc.
        params["list"] = "video-list_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickShowInCarouselEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        params["type"] = "video-serie"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        // Carousel shows get the video-serie-swimlane_ prefix, e.g. video-serie-swimlane_abc.
        params["list"] = "video-serie-swimlane_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickVideoProductionEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        // Single productions are typed video-item instead of the video-serie used for shows.
        params["type"] = "video-item"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        params["list"] = "video-list_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }

    fun createTeaserClickVideoProductionInCarouselEvent(
        contentId: String,
        positionItemInList: Int,
        positionListInPage: Int?,
        slug: String
    ):VideoDestinationGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultVideoDestinationProvider.applyParams(params)
        params["page_type"] = "overview"
        params["type"] = "video-item"
        params["content_id"] = contentId
        if (positionListInPage != null) {
            params["list_position"] = positionListInPage
        }
        params["position"] = positionItemInList
        params["list"] = "video-list_"+slug
        val event =
            VideoDestinationGenCodeTrackingEvent(name = "teaser_click", params = params)
        return event
    }
}
