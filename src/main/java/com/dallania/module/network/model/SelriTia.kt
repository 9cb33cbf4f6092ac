/*
 * Holds one live blog as an ArticleComponent tagged LIVE_BLOG: its moments, status, several URLs
 * and two script lists. Every field may be null.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelriTia(
  override val id: String? = null,
  val type: String?,
  val status: String?,
  val moments: List<Moment>?,
  val partialResult: Boolean?,
  val selfUrl: String?,
  val loadMoreUrl: String?,
  val highlightsUrl: String?,
  val updatesUrl: String?,
  val highlightsScripts: List<String>?,
  val lineupScripts: List<String>?,
) : ArticleComponent(ArticleComponentType.LIVE_BLOG)
