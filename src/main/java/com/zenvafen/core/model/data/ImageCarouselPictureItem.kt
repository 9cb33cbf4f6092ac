package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * trackingEvents defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ImageCarouselPictureItem(
    val url: String?,
    val picture: Picture?,
    val trackingEvents: List<TrackingEvents>? = null
)
