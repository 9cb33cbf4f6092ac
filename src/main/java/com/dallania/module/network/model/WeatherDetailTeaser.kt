/*
 * Declares a weather detail teaser block, tagged TeaserType.WEATHER_DETAIL. All twenty of its
 * properties are nullable with no defaults, so a missing JSON key simply yields null.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.DayPart
import com.squareup.moshi.JsonClass

/**
 * Requests the Moshi adapter generated as WeatherDetailTeaserJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class WeatherDetailTeaser(
    val clickout: String?,
    val validDateTime: String?,
    val temperature: String?,
    val minimum: String?,
    val maximum: String?,
    val icon: String?,
    val location: String?,
    val warning: Boolean?,
    val color: String?,
    val description: String?,
    val forecast: String?,
    val sunRise: String?,
    val sunSet: String?,
    val precipitationChance: String?,
    val precipitation: String?,
    val windDirection: String?,
    val windSpeed: String?,
    val windGust: String?,
    val humidity: String?,
    val dayparts: List<DayPart>?
) : TeaserBlock(TeaserType.WEATHER_DETAIL)
