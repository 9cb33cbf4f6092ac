// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

/**
 * The collector the events go to. An endpoint without a scheme is taken as https; events are always
 * posted, whatever the method.
 */
@Suppress("UNUSED_PARAMETER")
class NetworkConfiguration(endpoint: String, method: HttpMethod = HttpMethod.POST) : Configuration {
    val endpoint: String = if (endpoint.contains("://")) endpoint.trimEnd('/') else "https://" + endpoint.trimEnd('/')
}
