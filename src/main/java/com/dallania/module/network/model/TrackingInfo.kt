package com.dallania.module.network.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * A data class representing information about a tracking event
 */
@Keep
@JsonClass(generateAdapter = true)
data class TrackingInfo(
  val type: String = "",
  val text: String = "",
)
