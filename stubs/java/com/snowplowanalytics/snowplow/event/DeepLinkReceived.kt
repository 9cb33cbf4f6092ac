// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.event

/** The app was opened through a deep link, with the referrer when known. */
class DeepLinkReceived(val url: String) : AbstractSelfDescribing() {
    var referrer: String? = null
        private set

    fun referrer(referrer: String?): DeepLinkReceived {
        this.referrer = referrer
        return this
    }

    override val schema = "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0"
    override val dataPayload: Map<String, Any?>
        get() = listOfNotNull("url" to url, referrer?.let { "referrer" to it }).toMap()
}
