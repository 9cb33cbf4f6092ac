// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever

/**
 * The tracker's app id and switches. base64encoding decides how the event and its entities are
 * encoded (ue_px/cx instead of ue_pr/co); no context or autotracking runs here, so the other switches
 * change nothing.
 */
class TrackerConfiguration(val appId: String) : Configuration {
    var base64encoding: Boolean = true
        private set
    var platformContextRetriever: PlatformContextRetriever? = null

    fun base64encoding(base64encoding: Boolean) = apply { this.base64encoding = base64encoding }
    fun sessionContext(enabled: Boolean) = this
    fun platformContext(enabled: Boolean) = this
    fun lifecycleAutotracking(enabled: Boolean) = this
    fun screenViewAutotracking(enabled: Boolean) = this
    fun screenContext(enabled: Boolean) = this
    fun applicationContext(enabled: Boolean) = this
    fun exceptionAutotracking(enabled: Boolean) = this
    fun screenEngagementAutotracking(enabled: Boolean) = this
    fun installAutotracking(enabled: Boolean) = this
    fun userAnonymisation(enabled: Boolean) = this
    fun deepLinkContext(enabled: Boolean) = this
}
