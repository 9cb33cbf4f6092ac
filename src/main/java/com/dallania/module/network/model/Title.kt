/*
 * Holds a nullable text and id, with no defaults, as an ArticleComponent of
 * ArticleComponentType.TITLE.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Title constructor(
  val text: String?,
  override val id: String?,
) : ArticleComponent(ArticleComponentType.TITLE)
