/*
 * Holds the payload nested under "value" in TrackingEvents; all eight fields are nullable and only
 * the last two have defaults.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Value(
    val type: String?,
    val position: Int?,
    val element: String?,
    val topic: String?,
    val content_id: String?,
    val list: String?,
    val reco_id: String? = null,
    val brandSource: String? = null
) {
    /**
     * Copies all eight fields into a new HashMap under their JSON key names, keeping null entries
     * as keys.
     */
    fun toHashMap(): HashMap<String, Any?> {
        return hashMapOf(
            "type" to type,
            "position" to position,
            "element" to element,
            "topic" to topic,
            "content_id" to content_id,
            "list" to list,
            "reco_id" to reco_id,
            "brandSource" to brandSource
        )
    }
}
