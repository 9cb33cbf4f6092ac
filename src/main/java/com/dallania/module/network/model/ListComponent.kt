/*
 * Models a list block: paragraphs under the JSON key components, plus a required listType string.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ListComponent(
  @Json(name = "components")
  val _components: List<Paragraph>?,
  override val id: String?,
  val listType: String,
) : ArticleComponent(ArticleComponentType.LIST) {

  /**
   * Set once at construction, with a null list becoming empty.
   */
  val safeComponents = _components ?: emptyList()
}
