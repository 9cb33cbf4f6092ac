/*
 * Thin factory over the Snowplow library's constructors. SnowplowTrackerFactory takes it as a
 * constructor argument with this object as the default, and gets every Snowplow object it builds
 * through it. Callers first build the configurations here, then pass them to createTracker, which
 * creates the tracker in one step. None of the methods keeps state between calls.
 */
package tracking.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.Snowplow
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.FocalMeterConfiguration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SessionConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.tracker.PlatformContextRetriever
import com.snowplowanalytics.snowplow.util.TimeMeasure
import java.util.concurrent.TimeUnit
import java.util.function.Function

object SnowplowInstancesFactory {

    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        config: Array<out Configuration>
    ): TrackerController {
        // The array is spread into the library's vararg parameter, so an empty array creates a
        // tracker with only the network configuration.
        return Snowplow.createTracker(context, namespace, network, *config)
    }

    fun createNetworkConfiguration(endpoint: String): NetworkConfiguration {
        // Events for this endpoint are sent with POST.
        return NetworkConfiguration(
            endpoint = endpoint,
            method = HttpMethod.POST
        )
    }

    /**
     * processUserId is a java.util.function.Function, so a Kotlin lambda passed here is converted
     * to it through SAM conversion.
     */
    fun createFocalMeterConfiguration(
        kantarEndpoint: String,
        processUserId: Function<String, String>
    ): FocalMeterConfiguration {
        return FocalMeterConfiguration(
            kantarEndpoint,
            processUserId
        )
    }

    fun createTrackerConfiguration(appId: String): TrackerConfiguration {
        return TrackerConfiguration(
            appId = appId
        )
    }

    /**
     * Both timeouts are whole minutes widened to Long, so 30 and 60 become TimeMeasure(30,
     * MINUTES) and TimeMeasure(60, MINUTES).
     */
    fun createSessionConfiguration(
        foregroundTimeoutInMinutes: Int,
        backgroundTimeoutInMinutes: Int
    ): SessionConfiguration {
        return SessionConfiguration(
            foregroundTimeout = TimeMeasure(
                duration = foregroundTimeoutInMinutes.toLong(),
                unit = TimeUnit.MINUTES,
            ),
            backgroundTimeout = TimeMeasure(
                duration = backgroundTimeoutInMinutes.toLong(),
                unit = TimeUnit.MINUTES,
            )
        )
    }

    /**
     * Each call returns a new retriever, which the caller then customises, for example by setting
     * androidIdfa.
     */
    fun createPlatformContextRetriever(): PlatformContextRetriever {
        return PlatformContextRetriever()
    }

}
