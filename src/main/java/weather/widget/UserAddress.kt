/*
 * Holds a geocoded address with locality, postal code, country code and coordinates.
 */
package weather.widget

data class UserAddress(
    val locality: String,
    val postalCode: String,
    val countryCode: String,
    val latitude: Double,
    val longitude: Double
)
