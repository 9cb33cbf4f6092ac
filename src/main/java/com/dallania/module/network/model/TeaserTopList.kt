/*
 * A Moshi-read top-list block of articles with optional title, subtitle and action, always typed
 * TEASER_TOP_LIST. getTeaserInfos turns each article into a TeaserInfo for tracking, and equals
 * and hashCode compare the four fields by value.
 */
package com.dallania.module.network.model

import analytics.TeaserProvider
import analytics.TeaserType
import analytics.ArticleIdentifiers
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TeaserTopList(
    val articleList: List<ArticleItem> = emptyList(),
    val title: String? = null,
    val subtitle: String? = null,
    val action: TeaserListAction = TeaserListAction(),
) : TeaserBlock(TeaserType.TEASER_TOP_LIST), TeaserProvider {

    /**
     * listPosition is the 1-based component index and is the same for every item, so
     * componentIndex 0 gives "1". The teaser position comes from ArticleIdentifiers rather than
     * the list index, and reco_id is taken only from the first tracking event.
     */
    override fun getTeaserInfos(componentIndex: Int) = articleList.mapIndexed { index, articleItem ->
        TeaserInfo(
            type = TeaserInfo.resolveType(articleItem, type),
            list = articleItem.trackingInfo?.list,
            listPosition = "${componentIndex + 1}",
            contentId = articleItem.id,
            teaserPosition = "${ArticleIdentifiers.getArticlePosition(articleItem)}",
            reco_id = articleItem.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = articleItem.trackingInfo?.brandSource
        )
    }

    /**
     * The inherited type is not compared, since this class always passes TEASER_TOP_LIST.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TeaserTopList) return false
        if (articleList != other.articleList) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (action != other.action) return false
        return true
    }

    override fun hashCode(): Int {
        var result = articleList.hashCode()
        // A null title or subtitle adds 0, which keeps hashCode consistent with equals.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + action.hashCode()
        return result
    }

    override fun toString(): String {
        return "TeaserTopList(articleList=$articleList, title=$title, subtitle=$subtitle, action=$action)"
    }

}
