/*
 * Open base type for recommendation entries, carrying the recommendation type read from the JSON
 * "type" key.
 */
package com.dallania.module.network.model

import analytics.RecommendationType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class SectionsRecommendationBasic(
    @Json(name = "type") val type: RecommendationType
)
