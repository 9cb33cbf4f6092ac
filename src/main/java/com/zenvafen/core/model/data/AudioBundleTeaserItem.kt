/*
 * Holds one teaser entry read from JSON. Its JSON adapter requires id, urn, title, both booleans,
 * trackingInfo and trackingEvents; every other field may be null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AudioBundleTeaserItem(
        val id: String,
        val urn: String,
        val title: String,
        val label: String?,
        val duration: Int?,
        val detailUrl: String?,
        val picture: Picture?,
        val paidContent: Boolean,
        val contentUrl: String?,
        val textToSpeechEnabled: Boolean,
        val trackingInfo: TrackingInfo,
        val trackingEvents: List<TrackingEvents>
)
