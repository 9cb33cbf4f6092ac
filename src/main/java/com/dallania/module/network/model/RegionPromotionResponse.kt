/*
 * Pairs a region's promoted article list with an optional ticker teaser, kept by @Keep.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep
import com.zenvafen.core.model.data.ArticleItem

@Keep
data class RegionPromotionResponse(
    val articleList: List<ArticleItem>,
    val ticker: TickerTeaser?
)
