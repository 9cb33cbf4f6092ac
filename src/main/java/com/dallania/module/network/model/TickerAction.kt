/*
 * Holds two nullable strings, uri and title, both null by default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TickerAction(
  val uri: String? = null,
  val title: String? = null,
)
