/*
 * Wraps each address the data source emits in a WeatherForecastHolder; when the source emits
 * nothing, this flow emits nothing either.
 */
package weather

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import weathersource.WeatherDataSource

/** The weather place for the home screen, following the device's location. */
class WeatherRepository(private val dataSource: WeatherDataSource) {

    fun weatherFlow(context: Context): Flow<WeatherForecastHolder> =
        dataSource.observeAddress(context).map { WeatherForecastHolder(it) }
}
