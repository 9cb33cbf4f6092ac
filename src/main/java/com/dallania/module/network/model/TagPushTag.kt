/*
 * Holds one tag read through Gson by the serialized names; name and description may be null, and
 * isFollowed is a mutable flag callers can set after parsing.
 */
package com.dallania.module.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TagPushTag(
    @SerializedName("tagId")
    val tagId: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("highlighted")
    val highlighted: Boolean = false,
    var isFollowed: Boolean = false
)
