/*
 * Wraps page-view event parameters. It reads screen_name and url_name through
 * getStringOrDefaultChecked, with the page title and page URL defaults from the Snowplow config as
 * fallbacks.
 */
package app.tracking.event

import app.device.getStringOrDefaultChecked
import be.pellatix.tracking.config.TrackingConfig

data class PageView(
    override val parameters: Map<String, Any>,
    val config: TrackingConfig.Snowplow,
) : TrackingPayload() {

    val screenName: String
    val pageUrl: String

    init {
        screenName = parameters.getStringOrDefaultChecked("screen_name", config.defaultValues.pageTitle)
        pageUrl = parameters.getStringOrDefaultChecked("url_name", config.defaultValues.pageUrl)
    }

    companion object
}
