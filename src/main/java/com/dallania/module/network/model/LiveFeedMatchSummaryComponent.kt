package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class. The id is private, so it is exposed only through
 * getId().
 */
@JsonClass(generateAdapter = true)
data class LiveFeedMatchSummaryComponent(
  val matchSummary: GameTeaserItem?,
  private val id: String?,
) : ArticleComponent(type = ArticleComponentType.LIVEFEED_MATCHSUMMARY) {
  /**
   * Overrides the ArticleComponent accessor so that the component id comes from the parsed "id"
   * field.
   */
  override fun getId(): String?  {
    return this.id
  }
}
