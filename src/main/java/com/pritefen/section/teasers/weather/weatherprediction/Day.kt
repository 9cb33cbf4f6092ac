/*
 * Immutable record for one day's forecast: date, minimum, maximum, icon and wind.
 */
package com.pritefen.section.teasers.weather.weatherprediction

import androidx.annotation.Keep

@Keep
data class Day(
    val date: String,
    val minimum: String,
    val maximum: String,
    val icon: Int,
    val wind: String
)
