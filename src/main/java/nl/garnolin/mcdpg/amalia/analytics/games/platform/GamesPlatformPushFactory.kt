package nl.garnolin.mcdpg.amalia.analytics.games.platform

/**
 * Builds push notification events. These events carry no page keys, only the shared defaults plus
 * the push fields.
 */
object GamesPlatformPushFactory {
    /*
    Push
    */

    /**
     * When user opens a push notification
     * @param channelId push channel ID
     * @param deeplink deeplink URL of the push
     * @param pushCampaignId push campaign ID
     * @param recipientType type of the recipient
     * @param recipientValue value for [recipientType]
     */
    fun createPushOpenedEvent(
        channelId: String,
        deeplink: String,
        pushCampaignId: String,
        recipientType: String,
        recipientValue: String,
    ): GamesPlatformGenCodeTrackingEvent {
        val params = mutableMapOf<String, Any>()
        // The push fields are written after the defaults, so they replace any default that uses
        // the same key.
        DefaultGamesPlatformProvider.applyParams(params)
        params["channel_id"] = channelId
        params["deeplink"] = deeplink
        params["push_campaign_id"] = pushCampaignId
        params["recipient_type"] = recipientType
        // All five push fields are always present. Empty strings are sent as they are.
        params["recipient_value"] = recipientValue
        return GamesPlatformGenCodeTrackingEvent(
            name = "push_opened",
            params = params,
        )
    }

    /**
     * Sent when a push is received on the device. Not necessarily opened
     * @param channelId push channel ID
     * @param deeplink deeplink URL of the push
     * @param pushCampaignId push campaign ID
     * @param recipientType type of the recipient
     * @param recipientValue value for [recipientType]
     */
    fun createPushReceivedEvent(
        channelId: String,
        deeplink: String,
        pushCampaignId: String,
        recipientType: String,
        recipientValue: String,
    ): GamesPlatformGenCodeTrackingEvent {
        // Received and opened events build an identical map. Only the event name tells them apart.
        val params = mutableMapOf<String, Any>()
        DefaultGamesPlatformProvider.applyParams(params)
        params["channel_id"] = channelId
        params["deeplink"] = deeplink
        params["push_campaign_id"] = pushCampaignId
        params["recipient_type"] = recipientType
        params["recipient_value"] = recipientValue
        return GamesPlatformGenCodeTrackingEvent(
            name = "push_received",
            params = params,
        )
    }
}
