/*
 * Groups a clickout string with the list of forecast days.
 */
package com.pritefen.section.teasers.weather.weatherprediction

import androidx.annotation.Keep

@Keep
data class WeatherPredictionUiModel(
    var clickout: String,
    var days: List<Day>
)
