/*
 * Receives analytics messages from the web page through the JavaScript bridge, parses them as JSON
 * and passes each event name and privacy map to the callback.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.gson.Gson

class PgAnalyticsHandler(private val onAnalyticsEventReceived: (String, Map<String, String>) -> Unit) {
    @JavascriptInterface
    fun postMessage(value: String) {
        try {
            // Malformed JSON makes Gson throw. Input that parses to null makes the field access
            // throw. Both cases end in the catch below, and the callback is not called.
            val analyticsEvent = Gson().fromJson(value, PrivacyGateAnalyticsEvent::class.java)
            Log.i("PRIVACY_GATE_SDK", "privacy gate analytics event received: ${analyticsEvent.event}")
            onAnalyticsEventReceived(analyticsEvent.event, analyticsEvent.privacy)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}", e)
        }
    }
}
