/*
 * Moshi-mapped video record with one required source string and five optional strings for caption,
 * preview, embed URLs and HTML.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData public constructor(
    val videoSource: String,
    val caption: String?,
    val previewImage: String?,
    val embeddedUrl: String?,
    val fullEmbeddedUrl: String?,
    val html: String?,
)
