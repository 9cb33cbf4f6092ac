/*
 * Groups the summary values as mutable strings, except the icon, which is an integer.
 */
package com.pritefen.section.teasers.weather.weatherdetail

import androidx.annotation.Keep

@Keep
data class Summary(
    var location: String,
    var description: String,
    var temperature: String,
    var maxMin: String,
    var icon: Int,
    var clickout: String,
)
