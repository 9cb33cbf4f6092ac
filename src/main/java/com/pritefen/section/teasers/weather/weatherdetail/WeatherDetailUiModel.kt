/*
 * Combines a Summary, forecast text, a Table and a DayPart list; the references are fixed, but the
 * nested fields remain mutable.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class WeatherDetailUiModel(
    val summary: Summary,
    val forecast: String,
    val table: Table,
    val dayparts: List<DayPart>
)
