/*
 * Builds the deeplink_received event by putting in the shared defaults first, then any UTM values,
 * the referrer and the URL.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object GamesPlatformDeeplinkFactory {

    fun createDeeplinkReceivedEvent(
        deeplinkUrl: String,
        referrer: String?,
        utmCampaign: String?,
        utmContent: String?,
        utmMedium: String?,
        utmSource: String?,
        utmTerm: String?,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        // Each null argument leaves its key out rather than storing null, because the map only
        // holds non-null values; utmCampaign "spring" gives campaign="spring".
        utmCampaign?.let { params["campaign"] = it }
        utmContent?.let { params["content"] = it }
        utmMedium?.let { params["medium"] = it }
        referrer?.let { params["referrer"] = it }
        utmSource?.let { params["source"] = it }
        utmTerm?.let { params["term"] = it }
        params["url"] = deeplinkUrl

        return GamesPlatformGenCodeTrackingEvent(
            name = "deeplink_received",
            params = params,
        )
    }
}
