/*
 * Gson model of a response that carries a flat list of tags.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallania.module.network.model.TagPushTag

@Keep
data class TagPushFetchResponse(
    @SerializedName("tags") val tags: List<TagPushTag>
)
