/*
 * Turns the network forecast teaser into the card's UI model, with one Day for each forecast day
 * and null text fields made empty.
 */
package app.weather.prediction

import app.weather.icons.WeatherIconMapper
import com.dallania.module.network.model.WeatherPredictionTeaser
import com.pritefen.section.teasers.weather.weatherprediction.Day
import com.pritefen.section.teasers.weather.weatherprediction.WeatherPredictionUiModel

/**
 * The forecast teaser as the card shows it: per day its date, "min°" and "max°", the weather icon
 * and the wind as "direction speed"; missing texts become empty.
 */
class WeatherPredictionMapper {
    /**
     * A null days list gives no days. A null minimum gives only "°", not an empty text. For wind,
     * direction NW with a null speed gives "NW", and when both are null the result is an empty
     * string.
     */
    fun map(teaser: WeatherPredictionTeaser): WeatherPredictionUiModel = WeatherPredictionUiModel(
        clickout = teaser.clickout.orEmpty(),
        days = teaser.days.orEmpty().map { day ->
            Day(
                date = day.date.orEmpty(),
                minimum = "${day.minimum.orEmpty()}°",
                maximum = "${day.maximum.orEmpty()}°",
                icon = WeatherIconMapper.iconResId(day.icon.orEmpty()),
                wind = listOfNotNull(day.windDirection, day.windSpeed).joinToString(" "),
            )
        },
    )
}
