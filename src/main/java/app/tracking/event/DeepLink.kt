/*
 * Wraps deep-link event parameters. The referrer URL stays null unless its value is a String, and
 * the deep-link URL falls back to an empty string.
 */
package app.tracking.event

import be.pellatix.tracking.config.TrackingConfig

data class DeepLink(
    override val parameters: Map<String, Any>,
    val config: TrackingConfig.Snowplow,
) : TrackingPayload() {

    val referrerUrl: String?
    val deepLinkUrl: String

    init {
        referrerUrl = parameters["referrer_url"] as? String
        deepLinkUrl = parameters["deep_link_url"] as? String ?: ""
    }

    companion object
}
