/*
 * Optional image, link, title and integer duration for one video teaser, with all of them
 * defaulting to null.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class VideoTeaserItem(
    val imageUrl: String? = null,
    val targetUrl: String? = null,
    val title: String? = null,
    val duration: Int? = null,
)
