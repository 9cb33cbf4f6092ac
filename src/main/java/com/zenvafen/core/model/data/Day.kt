/*
 * Holds a day's date, minimum, maximum, icon and wind values, each kept as a nullable string.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Day(
    val date: String?,
    val minimum: String?,
    val maximum: String?,
    val icon: String?,
    val windDirection: String?,
    val windSpeed: String?
)
