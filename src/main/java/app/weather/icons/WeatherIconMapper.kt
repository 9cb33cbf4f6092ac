/*
 * Turns a weather condition key into a drawable resource ID by matching the exact string in one
 * when expression, with a fallback for any key it does not list.
 */
package app.weather.icons

import com.pritefen.R

/**
 * Holds no state, so iconResId can be called from anywhere and in any order.
 */
object WeatherIconMapper {
    /**
     * Matching is exact and case-sensitive: "RAIN" gives weather_rain, but "rain", an empty string
     * or an unlisted key such as "FOG_NIGHT" falls through to weather_clear. The caller therefore
     * cannot tell an unknown key from "CLEAR".
     */
    fun iconResId(key: String): Int = when (key) {
        "CLEAR" -> R.drawable.weather_clear
        "CLEAR_NIGHT" -> R.drawable.weather_clear_night
        "PARTLY_CLOUDY" -> R.drawable.weather_partly_cloudy
        "PARTLY_CLOUDY_NIGHT" -> R.drawable.weather_partly_cloudy_night
        "HEAVILY_CLOUDY" -> R.drawable.weather_heavily_cloudy
        "FEW_SHOWERS" -> R.drawable.weather_few_showers
        "FEW_SHOWERS_NIGHT" -> R.drawable.weather_few_showers_night
        "RAIN" -> R.drawable.weather_rain
        "THUNDER_SHOWERS" -> R.drawable.weather_thunder_showers
        "THUNDER_SHOWERS_NIGHT" -> R.drawable.weather_thunder_showers_night
        "HAIL_THUNDER" -> R.drawable.weather_hail_thunder
        "HAIL_THUNDER_SHOWERS" -> R.drawable.weather_hail_thunder_showers
        "HAIL_THUNDER_SHOWERS_NIGHT" -> R.drawable.weather_hail_thunder_showers_night
        "HAZE" -> R.drawable.weather_haze
        "HAZE_NIGHT" -> R.drawable.weather_haze_night
        "LIGHT_SNOW" -> R.drawable.weather_light_snow
        "LIGHT_SNOW_NIGHT" -> R.drawable.weather_light_snow_night
        "FEW_FLURRIES" -> R.drawable.weather_few_flurries
        "FEW_FLURRIES_NIGHT" -> R.drawable.weather_few_flurries_night
        "FOG" -> R.drawable.weather_fog
        "DRIZZLE" -> R.drawable.weather_drizzle
        "RAIN_HAIL" -> R.drawable.weather_rain_hail
        "RAIN_HAIL_NIGHT" -> R.drawable.weather_rain_hail_night
        "SLEET" -> R.drawable.weather_sleet
        "SNOW" -> R.drawable.weather_snow
        "SLIPPERY" -> R.drawable.weather_slippery
        "WINDY" -> R.drawable.weather_windy
        else -> R.drawable.weather_clear
    }
}
