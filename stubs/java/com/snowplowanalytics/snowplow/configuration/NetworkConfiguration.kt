// Stand-in for the Snowplow Android tracker 2.x (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.configuration

import com.snowplowanalytics.snowplow.network.HttpMethod

/**
 * The collector the events go to. An endpoint without a scheme is taken as https.
 */
class NetworkConfiguration(endpoint: String, val method: HttpMethod = HttpMethod.POST) : Configuration {
    val endpoint: String = if (endpoint.contains("://")) endpoint.trimEnd('/') else "https://" + endpoint.trimEnd('/')
}
