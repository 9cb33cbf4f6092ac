package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Body of the article detail call: the article sits under "articleDetail"; when the key is
 * missing an empty ArticleDetail stands in.
 */
@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(
    @Json(name = "articleDetail") val articleDetail: ArticleDetail = ArticleDetail()
)
