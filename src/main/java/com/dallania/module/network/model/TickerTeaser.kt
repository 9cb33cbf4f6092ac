/*
 * Holds a list of articles and a TickerAction, defaulting to an empty list and TickerAction(), as
 * a TeaserBlock of TeaserType.TICKER.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TickerTeaser(
  val articleList: List<ArticleItem> = emptyList(),
  val action: TickerAction = TickerAction(),
) : TeaserBlock(TeaserType.TICKER)
