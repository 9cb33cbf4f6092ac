package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

/**
 * Open, so subclasses can reuse these fields while remaining Content.
 */
@JsonClass(generateAdapter = true)
internal open class ImageContent(
    val url: String,
    val density: String?,
    val scaleType: ScaleType
) : Content
