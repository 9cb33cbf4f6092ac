/*
 * Holds ADTeaser items read from "ads"; ads turns a null list into an empty one.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdvertisementPack(
    @Json(name = "ads")
    val _ads: List<ADTeaser>? = emptyList()
) : TeaserBlock(TeaserType.ADVERTISEMENTPACK) {
    val ads = _ads ?: emptyList()
}
