/*
 * Turns a WeatherDetailTeaser into a WeatherDetailUiModel made of a summary, a detail table, the
 * long-term forecast text and the day parts. Missing strings become empty strings before
 * formatting or icon lookup. The other fields are written into display text through string
 * templates, together with their units.
 */
package app.weather2

import android.content.res.Resources
import app.text2.TimestampFormatter
import app.weather.icons.WeatherIconMapper
import com.dallania.module.network.model.WeatherDetailTeaser
import com.pritefen.R
import com.pritefen.section.teasers.weather.weatherdetail.DayPart
import com.pritefen.section.teasers.weather.weatherdetail.Summary
import com.pritefen.section.teasers.weather.weatherdetail.Table
import com.pritefen.section.teasers.weather.weatherdetail.WeatherDetailUiModel

internal class WeatherDetailMapper(
    private val resources: Resources,
    private val timestampFormatter: TimestampFormatter = TimestampFormatter()
) {

    /**
     * Maps a day-part title to its localized label; AFTERNOON uses the midday string, and any
     * other title, including an empty one, gives an empty label.
     */
    private fun getTimeOfDay(timeOfDay: String): String = when (timeOfDay) {
        "MORNING" -> resources.getString(R.string.forecast_today_morning)
        "NIGHT" -> resources.getString(R.string.forecast_today_night)
        "EVENING" -> resources.getString(R.string.forecast_today_evening)
        "AFTERNOON" -> resources.getString(R.string.forecast_today_midday)
        else -> ""
    }

    fun toUiModel(data: WeatherDetailTeaser): WeatherDetailUiModel {
        val temperatureCurrent = data.temperature ?: ""
        // For maximum 21 and minimum 12 this gives "Max 21° / Min 12°".
        val temperatureMinMax = "Max ${data.maximum}° / Min ${data.minimum}°"

        // A null icon name is looked up as an empty string.
        val weatherDetailSummary = Summary(
            location = data.location ?: "",
            temperature = temperatureCurrent,
            description = data.description ?: "",
            maxMin = temperatureMinMax,
            icon = WeatherIconMapper.iconResId(data.icon ?: ""),
            clickout = data.clickout ?: ""
        )

        val longTermForecast = data.forecast ?: ""

        // Adds units as text: a chance of 40 becomes "40%", precipitation gets " cm", and wind is
        // the direction followed by the speed.
        val weatherDetailTable = Table(
            sunRiseSunSet = formatSunriseSunset(data.sunRise, data.sunSet),
            precipitationChance = "${data.precipitationChance}%",
            precipitation = "${data.precipitation} cm",
            wind = "${data.windDirection} ${data.windSpeed}",
            humidity = "${data.humidity}%"
        )

        // A null dayparts gives an empty list; otherwise there is one DayPart per entry, in the
        // same order.
        val dayParts = data.dayparts?.map { dayPart ->
            DayPart(
                label = getTimeOfDay(dayPart.title ?: ""),
                icon = WeatherIconMapper.iconResId(dayPart.icon ?: ""),
                temperature = "${dayPart.temperature}°"
            )
        } ?: listOf()

        return WeatherDetailUiModel(
            summary = weatherDetailSummary,
            table = weatherDetailTable,
            forecast = longTermForecast,
            dayparts = dayParts
        )
    }

    /**
     * Null times are formatted as empty strings, and the two results are joined with " / ".
     */
    private fun formatSunriseSunset(sunriseTime: String?, sunsetTime: String?): String {
        return "${timestampFormatter.format(sunriseTime ?: "")} / ${timestampFormatter.format(sunsetTime ?: "")}"
    }

}
