/*
 * Declares the weather prediction teaser block: a nullable clickout plus a nullable list of Day
 * entries.
 */
package com.dallania.module.network.model

import analytics.TeaserType
import com.zenvafen.core.model.data.Day
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherPredictionTeaser(val clickout: String?, val days: List<Day>?) :
  TeaserBlock(TeaserType.WEATHER_PREDICTION)
