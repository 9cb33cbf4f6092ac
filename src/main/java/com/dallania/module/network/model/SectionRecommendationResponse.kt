/*
 * Moshi-parsed wrapper for a recommendation list; when the field is absent, the list defaults to
 * empty.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionRecommendationResponse(
    @Json(name = "recommendations")
    val recommendations: List<SectionsRecommendationBasic>? = arrayListOf()
)
