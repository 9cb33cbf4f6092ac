package analytics

import android.content.Context
import app.analytics2.Analytics2
import weather.WeatherDetailData

/** Records the place the weather follows as the user's location properties for analytics. */
class UserAddressNavigator {

    fun open(userAddress: WeatherDetailData, context: Context) {
        Analytics2.setUserProperty("user_city", userAddress.city)
        Analytics2.setUserProperty("user_postal_code", userAddress.postalCode)
    }
}
