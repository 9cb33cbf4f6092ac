/*
 * Three nullable strings, read and written by TrackingInfoJsonAdapter under matching keys.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackingInfo(
    val list: String?,
    val brandSource: String?,
    val reco_id: String?
)
