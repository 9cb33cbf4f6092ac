/*
 * Compact teaser block that wraps one optional article, read and written through a generated JSON
 * adapter. It reports exactly one TeaserInfo for tracking, built from the article or from an empty
 * substitute when the article is missing.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompactTeaser(
    @Json(name = "article")
    val article: ArticleItem?
) : TeaserBlock(TeaserType.COMPACT), TeaserProvider {

    /**
     * Computed once at construction; it is a body property, so data class equality, copy and the
     * JSON adapter ignore it.
     */
    val resolvedArticle: ArticleItem = article ?: ArticleItem.createEmpty()

    /**
     * The list always has exactly one entry; listPosition is componentIndex plus one, so index 2
     * gives "3".
     */
    override fun getTeaserInfos(componentIndex: Int) = listOf(
        TeaserInfo(
            type = TeaserInfo.resolveType(resolvedArticle, type),
            list = resolvedArticle.trackingInfo?.list,
            listPosition = (componentIndex + 1).toString(),
            contentId = resolvedArticle.id,
            teaserPosition = ArticleIdentifiers.getArticlePosition(resolvedArticle).toString(),
            reco_id = resolvedArticle.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = resolvedArticle.trackingInfo?.brandSource,
        )
    )
}
