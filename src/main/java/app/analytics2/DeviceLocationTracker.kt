/*
 * Sends a device_location event with the weather data's coordinates, the account id and the login
 * state. It sends only when the remote-config flag, the track-geolocation permission and location
 * availability all hold. A null location sends null coordinates.
 */
package app.analytics2

import android.content.Context
import com.pritefen.extension.getAppComponent
import com.pritefen.extension.isLocationAvailable
import app.privacy.PrivacyGateManager
import app.remoteconfig.RemoteConfigStore
import weather.WeatherDetailData

class DeviceLocationTracker {

    fun trackDeviceLocation(location: WeatherDetailData?, context: Context) {
        val featuredEnabled = RemoteConfigStore.getBoolean("FEATURE_DEVICE_LOCATION", "enabled")
        val privacyEnabled = PrivacyGateManager.hasPermission("track-geolocation")
        if (featuredEnabled && privacyEnabled && context.isLocationAvailable()) {
            val loginSession = context.getAppComponent()
            // A null component counts as logged out and is sent as "no".
            val loggedInStatus = if (loginSession != null && loginSession.isLoggedIn()) {
                "yes"
            } else {
                "no"
            }
            val appComponent = context.getAppComponent()
            // A missing component sends the string "null" as account_id; sendEvent may still
            // overwrite account_id and logged_in with its user fields.
            val accountId = appComponent?.sub2 ?: "null"
            Analytics2.sendEvent(
                key = "device_location",
                analyticsMap = hashMapOf(
                    "device_latitude" to location?.lat,
                    "device_longitude" to location?.lng,
                    "account_id" to accountId,
                    "logged_in" to loggedInStatus
                )
            )
        }
    }


}
