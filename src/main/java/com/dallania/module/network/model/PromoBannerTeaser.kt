/*
 * Promo banner teaser block with an optional title, theme, action and article items, which reports
 * one tracking entry per item for analytics.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonClass
import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType

@JsonClass(generateAdapter = true)
data class PromoBannerTeaser(
    val title: String?,
    val theme: String?,
    val action: PromoBannerAction?,
    val items: List<ArticleItem>?
) : TeaserBlock(TeaserType.PROMO_BANNER), TeaserProvider {
    /**
     * Returns an empty list when items is null. Each entry's component position is componentIndex
     * plus one, so index 0 is reported as "1", and reco_id is taken only from the first tracking
     * event.
     */
    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> = items?.map {
        TeaserInfo(
            TeaserInfo.resolveType(it, type),
            it.trackingInfo?.list,
            (componentIndex + 1).toString(),
            it.id,
            ArticleIdentifiers.getArticlePosition(it).toString(),
            it.trackingEvents?.firstOrNull()?.value?.reco_id,
            it.trackingInfo?.brandSource
        )
    } ?: emptyList()
}
