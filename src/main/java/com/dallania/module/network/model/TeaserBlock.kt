/*
 * Open base for Moshi-read teaser blocks, holding the teaser type read from the "type" key.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class TeaserBlock(
    @Json(name = "type") val type: TeaserType,
)
