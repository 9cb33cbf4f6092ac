/*
 * Turns a stream of geocoded user addresses into a stream of weather data. The repository fetches
 * the weather for each address from the location helper, and the result is wrapped with an icon
 * resource id.
 */
package weather.widget

import android.content.Context
import app.location.LocationHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import weather.repository.OptInSource

class WeatherFlowSource(private val weatherRepository: OptInSource) {

    /**
     * Created on first use and then shared by every observeWeather call.
     */
    private val cache by lazy { LocationHelper() }

    private suspend fun loadWeatherData(address: UserAddress): WeatherData {
        val weatherWidget = weatherRepository.getWeather(address)
        return WeatherData(
            getIconResource(weatherWidget.icon),
            weatherWidget,
            address
        )
    }

    fun observeWeather(context: Context): Flow<WeatherData> {
        // map runs the suspending fetch for each address in turn, so a slow fetch holds back later
        // emissions.
        return cache.observeGeocodedLocation(context).map { address: UserAddress ->
            loadWeatherData(address)
        }
    }
}
