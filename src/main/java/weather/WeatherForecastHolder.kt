package weather

/** What the home screen's weather shows: the address the forecast is for. */
data class WeatherForecastHolder(val userAddress: WeatherDetailData)
