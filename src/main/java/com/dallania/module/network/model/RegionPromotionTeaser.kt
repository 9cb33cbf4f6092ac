/*
 * Models a promotion teaser block read by Moshi, holding carousel articles and a separate region
 * article list, and flattens both into TeaserInfo tracking records. getPositionOf searches those
 * records by content id. The two body properties are set by the JSON adapter after construction,
 * so they stay out of the data class equals, hashCode, copy and toString.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegionPromotionTeaser(
    val subType: String?,
    val carouselArticleList: List<ArticleItem>?,
    val title: Title?,
    val button: Button?
) : TeaserBlock(TeaserType.WORLD_PROMOTION_BLOCK), TeaserProvider {

    var worldCarouselIndex: Int = 0
    var regionArticleList: List<ArticleItem> = emptyList()

    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> =
        ArrayList<TeaserInfo>().apply {
            // Skips carousel items up to and including worldCarouselIndex: with index 0 and five
            // carousel items, four records are built. A null carousel list adds none.
            addAll(carouselArticleList?.drop(worldCarouselIndex + 1)?.map {
                TeaserInfo(
                    TeaserInfo.resolveType(it, type),
                    it.trackingInfo?.list,
                    (componentIndex + 1).toString(),
                    it.id,
                    ArticleIdentifiers.getArticlePosition(it).toString(),
                    it.trackingEvents?.firstOrNull()?.value?.reco_id,
                    it.trackingInfo?.brandSource
                )
            }.orEmpty())
            addAll(regionArticleList.map {
                TeaserInfo(
                    TeaserInfo.resolveType(it, type),
                    it.trackingInfo?.list,
                    (componentIndex + 1).toString(),
                    it.id,
                    ArticleIdentifiers.getArticlePosition(it).toString(),
                    it.trackingEvents?.firstOrNull()?.value?.reco_id,
                    it.trackingInfo?.brandSource
                )
            })
        }


    /**
     * Yields null if no record matches or its position is not numeric; a position of "3" returns
     * 4.
     */
    fun getPositionOf(contentId: String) = getTeaserInfos(0)
        .firstOrNull { it.contentId == contentId }
        ?.teaserPosition
        ?.toIntOrNull()
        ?.plus(1)

    companion object
}
