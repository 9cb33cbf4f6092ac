/*
 * Wraps the nested component list held by an inline article block.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InlineArticleContent(
  @Json(name = "components")
  val components: List<ArticleComponent>?,
)
