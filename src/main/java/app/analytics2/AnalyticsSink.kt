/*
 * The contract each analytics destination implements: events with parameter maps whose values may
 * be null, the user id and properties, and a switch for collection.
 */
package app.analytics2

import java.util.HashMap

/**
 * A destination of the analytics events and user properties (Firebase, VWO, feedback).
 */
interface AnalyticsSink {
    fun logEvent(key: String, map: HashMap<String, Any?>)

    fun setUserId(userId: String)

    fun setUserProperty(key: String, value: String)

    fun clearUserProperty(key: String)

    fun setCollectionEnabled(enabled: Boolean)
}
