/*
 * Moshi model for a game teaser: nullable strings, two Team sides and an ongoing flag.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameTeaserItem(
    val id: String?,
    val detailUrl: String?,
    val timestamp: String?,
    val score: String?,
    val home: Team?,
    val visitor: Team?,
    val ongoing: Boolean?,
    val tiebreaker: String?,
)
