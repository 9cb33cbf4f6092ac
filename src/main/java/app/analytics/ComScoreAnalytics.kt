/*
 * Sets up and starts the comScore SDK.
 */
package app.analytics

import android.content.Context
import com.comscore.Analytics
import com.comscore.PublisherConfiguration

/**
 * comScore audience measurement; the view events themselves are sent by
 * com.pritefen.analytics.ComscoreEventTransmitter.
 */
class ComScoreAnalytics(private val context: Context) {

    fun start() {
        // The publisher client is registered before Analytics.start, so the SDK starts with it
        // already configured.
        Analytics.getConfiguration().addClient(
            PublisherConfiguration.Builder().publisherId("YOUR_PUBLISHER_ID").build()
        )
        // The application context is passed so that the SDK does not keep an activity alive.
        Analytics.start(context.applicationContext)
    }
}
