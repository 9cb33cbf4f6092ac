package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

/**
 * trackingEvents defaults to null and holds untyped elements, which may themselves be null.
 */
@JsonClass(generateAdapter = true)
data class ImageCarouselPictureItem(
    val url: String?,
    val picture: Picture?,
    val trackingEvents: List<Any?>? = null
)
