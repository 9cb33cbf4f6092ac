/*
 * Pairs a weather widget with an icon resource id and its optional address.
 */
package weather.widget

import com.zenvafen.core.model.data.WeatherWidget

data class WeatherData(
    val icon: Int,
    val weatherWidget: WeatherWidget,
    val userAddress: UserAddress?
)
