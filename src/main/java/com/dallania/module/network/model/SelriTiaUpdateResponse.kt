/*
 * Carries the non-nullable Boolean read from the JSON key "updates".
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTiaUpdateResponse(
  @Json(name = "updates")
  val updates: Boolean,
)
