/*
 * Finds the device location and turns it into weather location data, alongside helpers for the
 * location-settings check and an app-settings dialog. observeGeocodedLocation feeds a callbackFlow
 * of raw locations into GeocodedLocationFlow. The callbackFlow tries the last known fix first and
 * falls back to live high-accuracy updates. GeocodedLocationFlow reverse-geocodes each location
 * and emits WeatherDetailData only for addresses whose country code is in countryCodes, and null
 * otherwise. The companion functions work apart from that flow: checkLocationSettings2 checks the
 * settings against a balanced-power request, records consent as an analytics user property, and
 * either runs its callback or starts the system resolution dialog.
 */
package app.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.analytics2.Analytics2
import weather.WeatherDetailData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.pritefen.extension.isLocationAvailable
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

class LocationHelper {

    companion object {
        /**
         * A geocoded address whose country code is not in this array produces null in
         * GeocodedLocationFlow.
         */
        private val countryCodes = arrayOf("BE", "NL")

        /**
         * onPermissionsGranted runs only when the settings already fit the request. The outcome of
         * the resolution dialog returns through the activity's result handling under request code
         * 0x23, not through this callback.
         */
        fun checkLocationSettings2(activity: Activity, onPermissionsGranted: () -> Unit) {
            val locationRequest = LocationRequest.create().apply {
                priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            }
            val builder = LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)

            val client = LocationServices.getSettingsClient(activity)
            val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())

            task.addOnSuccessListener {
                saveConsentGiven()
                onPermissionsGranted.invoke()
            }

            // Failures that are not a ResolvableApiException end here with no callback and no
            // property update.
            task.addOnFailureListener { exception ->
                if (exception is ResolvableApiException) {
                    // Location settings are not satisfied but this can be fixed
                    // by showing the user a dialog.
                    try {
                        Analytics2.setUserProperty(key = "isLocationConsentGiven", value = "false")

                        // Show the dialog by calling startResolutionForResult().
                        exception.startResolutionForResult(activity, 0x23)
                    } catch (sendEx: IntentSender.SendIntentException) {
                        sendEx.printStackTrace()
                    }
                }
            }
        }

        /**
         * Offers to open this app's system details page, where permissions can be changed by hand,
         * and both buttons close the dialog.
         */
        fun showPermissionDialog(activity: Activity) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(R.string.settings_allow)
            builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // A package-scheme URI carrying this app's package name points the settings screen
                // at this app.
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
                dialog.cancel()
            }

            builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }

            val dialog = builder.create()
            dialog.show()
        }

        fun saveConsentGiven() {
            Analytics2.setUserProperty(key = "isLocationConsentGiven", value = "true")
        }
    }


    /**
     * Each collection starts a new lookup, and flowOn moves the location setup and the geocoding
     * onto Dispatchers.IO.
     */
    fun observeGeocodedLocation(context: Context): Flow<WeatherDetailData?> {
        val locationFlow = observeLocationUpdates(context)

        return GeocodedLocationFlow(locationFlow, context)
            .flowOn(Dispatchers.IO)
    }

    /**
     * May emit more than once. The last known location (possibly null) or a null on failure comes
     * first, followed by the first live fix when live updates were needed.
     */
    private fun observeLocationUpdates(context: Context): Flow<Location?> = callbackFlow {
        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                // An empty result sends null and keeps listening, while the first non-null fix
                // removes the updates so only one live location follows.
                val location = locationResult.locations.firstOrNull()
                trySend(location)

                location?.let {
                    fusedLocationClient.removeLocationUpdates(this)
                }
            }
        }

        // When the extension reports location unavailable, a single null is sent and the flow then
        // waits for cancellation.
        if (context.isLocationAvailable()) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    trySend(location)
                    if (location == null) {
                        requestLocationUpdates(fusedLocationClient, locationCallback)
                    }
                }
                .addOnFailureListener { e ->
                    trySend(null)
                    // Live updates start when the last-known lookup fails or returns no
                    // location.
                    requestLocationUpdates(fusedLocationClient, locationCallback)
                }
        } else {
            trySend(null)
        }


        // callbackFlow requires awaitClose to keep the producer open for the asynchronous Play
        // services callbacks, and this block runs when the collector cancels.
        awaitClose {
            // Stop location updates when the producer collection is cancelled
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    /**
     * The permission lint warning is suppressed, so this assumes location permission was granted
     * before observeLocationUpdates runs.
     */
    @Suppress("MissingPermission")
    private fun requestLocationUpdates(
        client: FusedLocationProviderClient,
        callback: LocationCallback
    ) {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 10 * 1000 // 10 seconds
            fastestInterval = 5 * 1000 // 5 seconds
        }

        // Updates arrive on the main looper whatever dispatcher the flow runs on.
        client.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.getMainLooper()
        )
    }

    /**
     * Maps locations one to one, so every upstream Location? yields exactly one WeatherDetailData?
     * and a null location passes through as null.
     */
    private class GeocodedLocationFlow(
        private val flow: Flow<Location?>,
        private val context: Context
    ) : Flow<WeatherDetailData?> {
        override suspend fun collect(collector: FlowCollector<WeatherDetailData?>) {
            flow.collect(
                object : FlowCollector<Location?> {
                    override suspend fun emit(value: Location?) {
                        val geocodedLocation = value?.let {
                            // getFromLocation blocks, which is why the chain runs on
                            // Dispatchers.IO. An IOException, a null list or an empty list all
                            // give a null address and therefore a null result.
                            val geocoder = Geocoder(context, Locale.getDefault())
                            val address = try {
                                geocoder.getFromLocation(it.latitude, it.longitude, 1)?.firstOrNull()
                            } catch (e: IOException) {
                                null
                            }
                            val countryCode = address?.countryCode
                            if (countryCode != null && countryCodes.contains(countryCode)) {
                                val cityName = address?.locality ?: ""
                                // The postal code is cut to its first four characters, so "1234
                                // AB" becomes "1234", and a missing locality or postal code
                                // becomes an empty string.
                                val postalCode = address?.postalCode?.take(4) ?: ""
                                WeatherDetailData(
                                    city = cityName,
                                    postalCode = postalCode,
                                    countryCode = countryCode,
                                    lat = value.latitude,
                                    lng = value.longitude
                                )
                            } else {
                                null
                            }
                        }
                        collector.emit(geocodedLocation)
                    }
                }
            )
        }
    }
}
