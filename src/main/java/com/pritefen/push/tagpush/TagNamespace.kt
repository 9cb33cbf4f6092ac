/*
 * Holds one tag namespace as Gson reads it: its id, display texts and tags.
 */
package com.pritefen.push.tagpush

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dallania.module.network.model.TagPushTag

/**
 * highlightedTags has no JSON key and is a var, so callers can fill it after parsing.
 */
@Keep
data class TagNamespace(
    @SerializedName("namespace")  val namespaceId : String,
    @SerializedName("title")  val title : String,
    @SerializedName("description")  val description : String,
    @SerializedName("moreLabel") val moreLabel: String,
    @SerializedName("tags")  val tags: List<TagPushTag>,
    var highlightedTags : List<TagPushTag> = listOf()
)
