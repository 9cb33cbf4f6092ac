/*
 * Reads the device's advertising id and limit-ad-tracking flag from Google Play services'
 * AdvertisingIdClient. Nothing is cached here, so each function runs a new lookup, and DeviceInfo
 * keeps its own cache. The lookup blocks and must not run on the main thread. Its declared Play
 * services and IO exceptions pass to the caller.
 */
package ads.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException

object AdvertisingIdProvider {

    /**
     * The returned id can be null; DeviceInfo turns that into an empty string.
     */
    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun getAdvertisingId(context: Context): String? = AdvertisingIdClient.getAdvertisingIdInfo(context).id

    @Throws(GooglePlayServicesNotAvailableException::class, GooglePlayServicesRepairableException::class, IOException::class)
    fun isLimitAdTrackingEnabled(context: Context): Boolean = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled
}
