/*
 * Models a dossier teaser block with a primary article, an article list, an id and a title. It
 * turns these into TeaserInfo records for tracking. The nullable JSON fields are copied into
 * non-null properties at construction, and getTeaserInfos reads those properties.
 */
package com.dallania.module.network.model

import analytics.TeaserProvider
import analytics.TeaserType
import analytics.ArticleIdentifiers
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DossierTeaser(
    @Json(name = "primaryArticle") val primary: ArticleItem? = ArticleItem.createEmpty(),
    @Json(name = "articleList") val list: List<ArticleItem>? = emptyList(),
    @Json(name = "id") val dossierId: String?,
    @Json(name = "title") val dossierTitle: String?
) : TeaserBlock(TeaserType.DOSSIER), TeaserProvider {

    /**
     * Each of these is computed once when the object is built.
     */
    val articles: List<ArticleItem> = list ?: emptyList()

    val primaryItem: ArticleItem = primary ?: ArticleItem.createEmpty()

    val displayTitle: String = dossierTitle ?: ""

    val displayId: String = dossierId ?: ""

    val skipCount: Int = 3

    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> {
        val teasers = mutableListOf<TeaserInfo>()

        if (!primaryItem.id.isNullOrBlank()) {
            teasers.add(teaserInfoFor(primaryItem, componentIndex))
        }

        // The first skipCount articles are left out. With five articles, only those at indices 3
        // and 4 are added, after the primary article if its id is not blank.
        teasers.addAll(articles.drop(skipCount).map { article ->
            teaserInfoFor(article, componentIndex)
        })

        return teasers
    }

    private fun teaserInfoFor(article: ArticleItem, componentIndex: Int): TeaserInfo {
        // listPosition turns the zero-based componentIndex into a one-based string, so 0 gives
        // "1". reco_id comes only from the article's first tracking event.
        return TeaserInfo(
            type = TeaserInfo.resolveType(article, type),
            list = article.trackingInfo?.list,
            listPosition = (componentIndex + 1).toString(),
            contentId = article.id,
            teaserPosition = ArticleIdentifiers.getArticlePosition(article).toString(),
            reco_id = article.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = article.trackingInfo?.brandSource
        )
    }
}
