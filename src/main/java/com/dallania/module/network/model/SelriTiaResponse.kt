package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key is "live", not the property name selriTia.
 */
@JsonClass(generateAdapter = true)
data class SelriTiaResponse(
  @Json(name = "live")
  val selriTia: SelriTia?,
)
