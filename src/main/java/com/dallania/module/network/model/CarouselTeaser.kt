/*
 * Holds a carousel's articles and builds tracking teaser infos only for the articles after the
 * current carouselIndex. Equality, hashCode and toString look only at articleList, so carousels at
 * different positions compare equal.
 */
package com.dallania.module.network.model

import analytics.ArticleIdentifiers
import analytics.TeaserProvider
import analytics.TeaserType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarouselTeaser(val articleList: List<ArticleItem> = emptyList()) :
    TeaserBlock(type = TeaserType.CAROUSEL), TeaserProvider {

    /**
     * Current position in the carousel; teaser infos are only built for the items after it.
     */
    var carouselIndex: Int = 0

    /**
     * Example: with five articles and carouselIndex 1, drop(2) leaves articles three to five.
     * rowIndex goes unused, and componentIndex 0 gives listPosition "1". The result is empty once
     * carouselIndex reaches the last index.
     */
    override fun getTeaserInfos(componentIndex: Int) = articleList
            .drop(carouselIndex + 1) // Skip the items up to and including the current carousel index
            .mapIndexed { rowIndex, article ->
        TeaserInfo(
            type = TeaserInfo.resolveType(article, type),
            list = article.trackingInfo?.list,
            listPosition = "${componentIndex + 1}",
            contentId = article.id,
            teaserPosition = "${ArticleIdentifiers.getArticlePosition(article)}",
            reco_id = article.trackingEvents?.firstOrNull()?.value?.reco_id,
            brandSource = article.trackingInfo?.brandSource
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarouselTeaser) return false

        if (articleList != other.articleList) return false

        return true
    }

    override fun hashCode(): Int {
        return articleList.hashCode()
    }

    override fun toString(): String {
        return "CarouselTeaser(articleList=$articleList)"
    }
}
