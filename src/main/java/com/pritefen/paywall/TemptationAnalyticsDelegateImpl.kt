/*
 * Forwards SDK analytics events to Analytics2. Each map in the array is walked entry by entry, and
 * every entry whose value is a JSON string is sent as an event named by its key, with the parsed
 * object as its parameters.
 */
package com.pritefen.paywall

import app.analytics2.Analytics2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import java.lang.reflect.Type

class TemptationAnalyticsDelegateImpl : AnalyticsDelegate {

    private fun getAnalyticsBundle(jsonString: String): Map<String, Any> {
        return try {
            val gson = Gson()
            val type: Type = object : TypeToken<HashMap<String, Any?>?>() {}.type
            gson.fromJson(jsonString, type)
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Malformed JSON is logged and yields an empty map, so the event is still sent, but
            // without parameters.
            emptyMap()
        }
    }

    private fun trackBundle(entry: Map<*, *>) {
        entry.entries.forEach {
            val key = it.key as String
            val data = it.value
            // Values that are not Strings are skipped without sending anything.
            val jsonString = data as? String
            jsonString?.let {
                Analytics2.sendEvent(key, HashMap(getAnalyticsBundle(jsonString)))
            }
        }
    }

    override fun onAnalyticsEvent(analyticsEvent: Array<Map<String, Any>>) {
        analyticsEvent.forEach { bundle ->
            trackBundle(bundle)
        }
    }

}
