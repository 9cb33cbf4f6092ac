/*
 * Holds one web-page analytics event: its name and parameters, whose values may be null.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
data class TrackingEvent(
    @SerializedName("eventName")
    val eventName: String,
    @SerializedName("params")
    val params: HashMap<String, Any?>,
)
