/*
 * Pairs a nullable event name with a nullable Value payload.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TrackingEvents(
    val event: String?,
    val value: Value?
)
