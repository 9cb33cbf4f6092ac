package weather

/** The place the weather is shown for: the device's geocoded location. */
data class WeatherDetailData(
    val city: String,
    val postalCode: String,
    val countryCode: String,
    val lat: Double,
    val lng: Double,
)
