/*
 * Teaser block that holds a list of articles with an optional title, subtitle and action, read and
 * written through a generated JSON adapter. For tracking, it turns each article into one
 * TeaserInfo, placing every entry under the same list position taken from the block's component
 * index.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionsList(
    val articleList: List<ArticleItem> = emptyList(),
    val title: String? = null,
    val subtitle: String? = null,
    val action: CollectionsAction? = null,
) : TeaserBlock(TeaserType.COLLECTIONS_LIST), TeaserProvider {

    /**
     * Maps the articles in order, one TeaserInfo each, and an empty list gives an empty result;
     * listPosition is one-based and the same for every entry, so componentIndex 0 gives "1" for
     * all.
     */
    override fun getTeaserInfos(componentIndex: Int) = articleList.map {
        // The reco_id comes only from the first tracking event; it is null when there are no
        // events or that event's value is null.
        fun TrackingEvents.recoId() = this.value?.reco_id
        // Passes the item together with this block's type to resolveType, so the teaser type can
        // depend on the article.
        fun TeaserInfo.Companion.fromArticle(item: ArticleItem): TeaserInfo {
            return TeaserInfo(
                type = TeaserInfo.resolveType(item, type),
                list = item.trackingInfo?.list,
                listPosition = (componentIndex + 1).toString(),
                contentId = item.id,
                teaserPosition = ArticleIdentifiers.getArticlePosition(item).toString(),
                reco_id = item.trackingEvents?.firstOrNull()?.recoId(),
                brandSource = item.trackingInfo?.brandSource,
            )
        }
        TeaserInfo.fromArticle(it)
    }
}
