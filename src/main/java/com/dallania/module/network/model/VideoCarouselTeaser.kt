/*
 * Teaser block of type VIDEO_CAROUSEL, built from an optional header, primary article and article
 * list, all with defaults so the JSON may omit them. For tracking it reports the primary article
 * followed by at most the first four list articles.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoCarouselTeaser(
        val header: Header? = null,
        val primaryArticle: ArticleItem? = null,
        val articleList: List<ArticleItem>? = emptyList()
) : TeaserBlock(type = TeaserType.VIDEO_CAROUSEL), TeaserProvider {

    // Only the first articles of the list are reported
    private val chunkSize = 4

    /**
     * Every entry shares the same listPosition; with componentIndex 2, a primary article and six
     * list items, this yields five entries all marked "3".
     */
    override fun getTeaserInfos(componentIndex: Int): List<TeaserInfo> = mutableListOf<TeaserInfo>().apply {
        // A null primary article contributes nothing, so the result may start directly with
        // carousel items.
        primaryArticle?.let {
            add(
                    TeaserInfo(
                            type = TeaserInfo.resolveType(it, type),
                            list = it.trackingInfo?.list,
                            listPosition = "${componentIndex + 1}",
                            contentId = it.id,
                            teaserPosition = ArticleIdentifiers.getArticlePosition(it).toString(),
                            reco_id = it.trackingEvents?.firstOrNull()?.value?.reco_id,
                            brandSource = it.trackingInfo?.brandSource
                    )
            )
        }

        // take copes with lists shorter than four, and a null list adds no entries.
        articleList?.take(chunkSize)?.let {
            addAll(it.map {
                TeaserInfo(
                        type = TeaserInfo.resolveType(it, type),
                        list = it.trackingInfo?.list,
                        listPosition = "${componentIndex + 1}",
                        contentId = it.id,
                        teaserPosition = ArticleIdentifiers.getArticlePosition(it).toString(),
                        reco_id = it.trackingEvents?.firstOrNull()?.value?.reco_id,
                        brandSource = it.trackingInfo?.brandSource
                )
            })
        }
    }
}
