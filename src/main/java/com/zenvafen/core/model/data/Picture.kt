/*
 * Describes an image by url and size, with an optional caption and credit that default to null
 * when they are missing from JSON.
 */
package com.zenvafen.core.model.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Picture(
  val url: String?,
  val width: Int?,
  val height: Int?,
  val caption: String? = null,
  val credit: String? = null
)
