/*
 * Works once per collection: checks the permission, takes the first enabled provider that has a
 * last known location, geocodes it to one address, emits a single WeatherDetailData and completes.
 */
package weathersource

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import com.pritefen.extension.hasLocationPermission
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import weather.WeatherDetailData

/**
 * The device's last known location, geocoded to a place; nothing is emitted without the location
 * permission, a known location or a geocoded address.
 */
class WeatherDataSource {

    @SuppressLint("MissingPermission")
    fun observeAddress(context: Context): Flow<WeatherDetailData> = flow {
        if (!context.hasLocationPermission()) return@flow
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Providers are tried in the order getProviders returns them, and the first non-null
        // location is used even if a later provider has a newer one.
        val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
            ?: return@flow
        // getFromLocation blocks and the flow sets no dispatcher, so it runs in whatever context
        // collects it.
        @Suppress("DEPRECATION")
        val address = Geocoder(context, Locale.getDefault())
            .getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull() ?: return@flow
        // Missing fields become empty strings, and only the first four characters of the postal
        // code are kept, so "1234 AB" becomes "1234".
        emit(
            WeatherDetailData(
                city = address.locality ?: "",
                postalCode = address.postalCode?.take(4) ?: "",
                countryCode = address.countryCode ?: "",
                lat = location.latitude,
                lng = location.longitude,
            )
        )
    }
}
