// Stand-in for the Snowplow Android tracker 2.x (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever

/**
 * The tracker's app id and switches. base64encoding decides how the event and its entities are
 * encoded (ue_px/cx instead of ue_pr/co); the other switches are kept as given.
 */
class TrackerConfiguration(val appId: String) : Configuration {
    var base64encoding: Boolean = true
        private set
    private val switches = mutableMapOf<String, Boolean>()
    var platformContextRetriever: PlatformContextRetriever? = null

    fun base64encoding(base64encoding: Boolean) = apply { this.base64encoding = base64encoding }
    fun sessionContext(enabled: Boolean) = apply { switches["sessionContext"] = enabled }
    fun platformContext(enabled: Boolean) = apply { switches["platformContext"] = enabled }
    fun lifecycleAutotracking(enabled: Boolean) = apply { switches["lifecycleAutotracking"] = enabled }
    fun screenViewAutotracking(enabled: Boolean) = apply { switches["screenViewAutotracking"] = enabled }
    fun screenContext(enabled: Boolean) = apply { switches["screenContext"] = enabled }
    fun applicationContext(enabled: Boolean) = apply { switches["applicationContext"] = enabled }
    fun exceptionAutotracking(enabled: Boolean) = apply { switches["exceptionAutotracking"] = enabled }
    fun screenEngagementAutotracking(enabled: Boolean) = apply { switches["screenEngagementAutotracking"] = enabled }
    fun installAutotracking(enabled: Boolean) = apply { switches["installAutotracking"] = enabled }
    fun userAnonymisation(enabled: Boolean) = apply { switches["userAnonymisation"] = enabled }
    fun deepLinkContext(enabled: Boolean) = apply { switches["deepLinkContext"] = enabled }
}
