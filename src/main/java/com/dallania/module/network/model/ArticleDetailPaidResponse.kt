/*
 * Paid-article response model: generateAdapter = true makes Moshi use
 * ArticleDetailPaidResponseJsonAdapter, and absent keys fall back to an empty component list or
 * null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailPaidResponse(
    @Json(name = "articleComponents")
    val articleComponents: List<ArticleComponent> = emptyList(),
    @Json(name = "trackingEvents")
    val trackingEvents: List<Map<String, Any?>>? = null,
    @Json(name = "reduced")
    val reduced: Boolean? = null
)
