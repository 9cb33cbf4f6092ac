/*
 * Optional colors, label and URL for a video teaser action, with every property defaulting to
 * null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoTeaserAction(
    val backgroundColor: String? = null,
    val textColor: String? = null,
    val text: String? = null,
    val url: String? = null,
)
