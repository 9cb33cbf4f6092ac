/*
 * Immutable Moshi model pairing paywalls and tracking with the raw templates reply and auth
 * string.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResolveResponse(
    val reducedContent: Boolean,
    val tracking: Tracking,
    val payWalls: List<PayWall>,
    val rawResponse: TemplatesResponseRaw,
    val auth: String,
)
