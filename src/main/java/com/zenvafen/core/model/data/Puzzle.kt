/*
 * Holds puzzle listing data in which every property defaults to null, so a JSON object missing any
 * key still parses. The poster and thumbnail keys use snake_case names in JSON.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Puzzle (
    val id: Int? = null,
    val genre: String? = null,
    val link: String? = null,
    val title: String? = null,
    val type: String? = null,
    val subtitle: String? = null,
    @Json(name = "poster_image") val posterImage: String? = null,
    @Json(name = "thumbnail_image") val thumbnailImage: String? = null,
) {
    /**
     * True only for the exact lowercase string puzzle; a null type gives false.
     */
    val isPuzzle get() = type == "puzzle"
}
