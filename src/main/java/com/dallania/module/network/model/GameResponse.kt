/*
 * Wraps an optional Game that is null when the JSON gives none.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameResponse(val game: Game? = null)
