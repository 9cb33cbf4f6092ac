/*
 * Looks up the advertising ID and limit-ad-tracking flag from Play services, then holds both in
 * mutable fields that callers read after fetch.
 */
package be.pellatix.advertising.userprofile.base.device

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

internal class AdvertisingInfo(
    val advertisingIdClientInfoFactory: (Context) -> AdvertisingIdClient.Info = {
        AdvertisingIdClient.getAdvertisingIdInfo(it)
    }
) {
    var advertisingId: String? = null
    // Starts as true, so anyone reading before a fetch sees tracking as limited.
    var isLimitAdTrackingEnabled: Boolean = true

    // Any exception from the factory reaches the caller, and both fields keep their earlier
    // values.
    fun fetch(context: Context) {
        val adInfo: AdvertisingIdClient.Info = advertisingIdClientInfoFactory(context)
        isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled
        advertisingId = adInfo.id
    }
}
