/*
 * Recommendation section of type ARTICLES holding a list that may be null; when constructed
 * without it, the list defaults to empty.
 */
package com.dallania.module.network.model

import analytics.RecommendationType
import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticlesSectionsRecommendation(
        @Json(name = "articleList")
        val articleList: List<ArticleItem>? = arrayListOf()
) : SectionsRecommendationBasic(type = RecommendationType.ARTICLES)
