/*
 * Games-promo teaser block with an optional position string, null by default.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamesPromoTeaser(
    val position: String? = null
) : TeaserBlock(TeaserType.GAMES_PROMO)
