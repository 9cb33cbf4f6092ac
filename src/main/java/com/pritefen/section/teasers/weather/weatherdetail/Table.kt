/*
 * Holds five mutable text values shown in a weather detail table.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class Table(
    var sunRiseSunSet: String,
    var precipitationChance: String,
    var precipitation: String,
    var wind: String,
    var humidity: String
)
