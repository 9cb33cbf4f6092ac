/*
 * Holds a teaser block of type RECOMMENDATIONS with an optional title and subtitle, both
 * defaulting to null.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendationBlockTeaser(
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "subtitle")
    val subtitle: String? = null,
) : TeaserBlock(TeaserType.RECOMMENDATIONS)
