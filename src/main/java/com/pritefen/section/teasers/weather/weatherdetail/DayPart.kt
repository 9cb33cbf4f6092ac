/*
 * Holds one day-part entry: label text, an integer icon and temperature text.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class DayPart(
    var label: String,
    var icon: Int,
    var temperature: String,
)
