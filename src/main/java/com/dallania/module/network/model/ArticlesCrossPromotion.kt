/*
 * Holds the article list of an ARTICLES cross-promotion, read and written through
 * ArticlesCrossPromotionJsonAdapter. Equality, hashing and text form depend on that list alone.
 */
package com.dallania.module.network.model

import analytics.CrossPromotionType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ArticlesCrossPromotion(
        val articleList: List<ArticleItem> = mutableListOf()
) : CrossPromotionBasic(type = CrossPromotionType.ARTICLES) {

    /**
     * Instances are equal when their lists are equal element by element; the type handed to
     * CrossPromotionBasic is never compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticlesCrossPromotion) return false

        if (articleList != other.articleList) return false

        return true
    }

    override fun hashCode(): Int {
        return articleList.hashCode()
    }

    override fun toString(): String {
        return "ArticlesCrossPromotion(articleList=$articleList)"
    }

}
