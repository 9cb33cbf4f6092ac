package start

import app.analytics2.Analytics2
import app.analytics2.AnalyticsSink

/** Hands each event that reaches the app's analytics (Analytics2) from now on to [logged]. */
fun recordAnalytics(logged: (key: String, map: HashMap<String, Any?>) -> Unit) = Analytics2.addSink(object : AnalyticsSink {
    override fun logEvent(key: String, map: HashMap<String, Any?>) = logged(key, map)
    override fun setUserId(userId: String) = Unit
    override fun setUserProperty(key: String, value: String) = Unit
    override fun clearUserProperty(key: String) = Unit
    override fun setCollectionEnabled(enabled: Boolean) = Unit
})
