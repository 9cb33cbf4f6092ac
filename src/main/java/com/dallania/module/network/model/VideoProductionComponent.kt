/*
 * Article component of type VIDEO_PRODUCTION that carries five nullable string fields, none of
 * them with a default.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoProductionComponent(
  val productionId: String?,
  val playerOptions: String?,
  val type: String?,
  val html: String?,
  override val id: String?,
) : ArticleComponent(ArticleComponentType.VIDEO_PRODUCTION)
