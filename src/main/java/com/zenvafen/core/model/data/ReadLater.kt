/*
 * Holds one saved article as an immutable value; only the Any? fields and trackingEvents default
 * to null, so every other argument must be given, and @Keep guards it from shrinking.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep

@Keep
data class ReadLater(
    val id: String,
    val title: String,
    val label: String,
    val introText: Any? = null,
    val additionalText: Any? = null,
    val detailUrl: String,
    val publicationDate: String,
    val picture: Picture,
    val video: Boolean,
    val style: Any? = null,
    val externalUrl: Any? = null,
    val liveVideoData: Any? = null,
    val paidContent: Boolean,
    val articleType: String,
    val commentsEnabled: Boolean,
    val commentCount: Long,
    val trackingEvents: TrackingEvents? = null
)
