/*
 * Passes each sink call straight to the FirebaseAnalytics instance for the given context, turning
 * event maps into a Bundle first.
 */
package app.analytics2

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsSink(private val context: Context) : AnalyticsSink {

    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(key: String, map: java.util.HashMap<String, Any?>) {
        firebaseAnalytics.logEvent(key, map.toBundle())
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    override fun clearUserProperty(key: String) {
        // Setting the property to null is how Firebase removes a user property.
        firebaseAnalytics.setUserProperty(key, null)
    }

    override fun setCollectionEnabled(enabled: Boolean) {
        firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

}
