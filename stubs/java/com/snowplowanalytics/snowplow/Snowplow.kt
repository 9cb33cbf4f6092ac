// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    /**
     * A tracker that sends its events to the network configuration's collector, under the app id
     * of the tracker configuration among [configurations] (the package name without one).
     */
    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration
    ): TrackerController {
        val tracker = configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()
            ?: TrackerConfiguration(context.packageName)
        // Each call makes a new, unregistered controller; Snowplow resets the tracker already
        // created under that namespace instead.
        return TrackerController(namespace, network, tracker)
    }
}
