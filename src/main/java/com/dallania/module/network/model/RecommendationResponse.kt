package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Wrapper class for recommendation response.
 */
@JsonClass(generateAdapter = true)
data class RecommendationResponse(
    @Json(name = "crossPromotion") val crossPromotion: List<CrossPromotionBasic>? = ArrayList(),
)
