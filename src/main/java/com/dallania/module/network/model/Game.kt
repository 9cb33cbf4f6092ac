/*
 * Describes a game read from JSON. Every field is nullable and null by default, so missing keys
 * are allowed, and @Json maps snake_case keys and "id" to gameId.
 */
package com.dallania.module.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Game(
    val subtitle: String? = null,
    @Json(name = "thumbnail_img") val thumbnailImg: ThumbnailImg? = null,
    @Json(name = "poster_img") val posterImg: PosterImg? = null,
    val title: String? = null,
    val type: String? = null,
    val genre: Genre? = null,
    @Json(name = "id") val gameId: Int? = null,
    val description: String? = null,
    @Json(name = "social_data") val socialData: SocialData? = null
)
