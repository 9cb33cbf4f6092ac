/*
 * Holds one nullable string, mapped to the JSON key base_url and null by default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThumbnailImg(
  @Json(name = "base_url") val baseUrl: String? = null,
)
