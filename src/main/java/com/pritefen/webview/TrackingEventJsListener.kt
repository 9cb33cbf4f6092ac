/*
 * Receives tracking events that page scripts send through the WebView JavaScript bridge.
 * trackEvent parses the JSON string with TrackingEventDeserializer and passes the name and
 * parameters to Analytics2.
 */
package com.pritefen.webview

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import app.analytics2.Analytics2
import com.google.gson.GsonBuilder

@Keep
class TrackingEventJsListener {

    @JavascriptInterface
    fun trackEvent(data: String) {
        val gson = GsonBuilder()
            .registerTypeAdapter(TrackingEvent::class.java, TrackingEventDeserializer())
            .create()
        val event = gson.fromJson(data, TrackingEvent::class.java)
        Analytics2.logEvent(event.eventName, event.params)
    }
}
