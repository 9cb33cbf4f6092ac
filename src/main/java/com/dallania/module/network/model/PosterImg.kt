/*
 * Moshi model mapping the JSON key base_url to optional baseUrl.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PosterImg(@Json(name = "base_url")
val baseUrl: String? = null)
