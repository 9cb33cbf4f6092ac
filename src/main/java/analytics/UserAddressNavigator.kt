/*
 * Each call makes a new DeviceLocationTracker and hands it the weather place and the context.
 */
package analytics

import android.content.Context
import app.analytics2.DeviceLocationTracker
import weather.WeatherDetailData

/** The place the weather follows, handed on to the device-location tracking. */
class UserAddressNavigator {

    fun open(userAddress: WeatherDetailData, context: Context) =
        DeviceLocationTracker().trackDeviceLocation(userAddress, context)
}
