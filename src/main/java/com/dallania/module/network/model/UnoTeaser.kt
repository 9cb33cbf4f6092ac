/*
 * Teaser block of type UNO that wraps one optional article and reports it as a single tracking
 * entry.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnoTeaser(
        @Json(name = "article")
        val article: ArticleItem?
) : TeaserBlock(TeaserType.UNO), TeaserProvider {
    /**
     * Falls back to an empty ArticleItem so the tracking code below never dereferences a null
     * article.
     */
    val safeArticle = article ?: ArticleItem.createEmpty()

    /**
     * Returns exactly one TeaserInfo. listPosition is the 1-based component index, so
     * componentIndex 0 yields "1", and reco_id comes from the first tracking event alone.
     */
    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> {
        return listOf(
                TeaserInfo(
                        type = TeaserInfo.resolveType(safeArticle, type),
                        list = safeArticle.trackingInfo?.list,
                        listPosition = "${componentIndex + 1}",
                        contentId = safeArticle.id,
                        teaserPosition = ArticleIdentifiers.getArticlePosition(safeArticle).toString(),
                        reco_id = safeArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
                        brandSource = safeArticle.trackingInfo?.brandSource
                )
        )
    }
}
