/*
 * Comment settings for an item: two optional flags and two optional ids, all null by default, each
 * mapped to a fixed JSON name.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Comments(
    @Json(name = "commentsEnabled") val commentsEnabled: Boolean? = null,
    @Json(name = "commentsNeedApproval") val commentsNeedApproval: Boolean? = null,
    @Json(name = "categoryID") val categoryID: String? = null,
    @Json(name = "streamID") val streamID: String? = null
)
