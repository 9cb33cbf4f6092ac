package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter for this class.
 */
@JsonClass(generateAdapter = true)
data class LiveFeedMatchSummaryComponent(
  val matchSummary: GameTeaserItem?,
  override val id: String?,
) : ArticleComponent(actionType = ArticleComponentType.LIVEFEED_MATCHSUMMARY)
