/*
 * Initializes the Criteo SDK from a Criteo header-bidding config. Every warm-up ad unit is mapped
 * to the same warm-up sizes, converted to AdSize2. The SDK defaults to the CriteoSdk object but
 * can be passed in through the constructor.
 */
package be.pellatix.advertising.banner.config

import ads.device.AdSize2
import android.app.Application
import android.content.Context
import criteo.CriteoSdk

internal class CriteoHeaderBiddingSideEffect(
    private val criteoSDK: CriteoSdk = CriteoSdk,
) : HeaderBiddingSideEffect {

    override fun initBidding(context: Context, headerBidding: InitConfig.HeaderBidding) {
        when (headerBidding) {
            is InitConfig.HeaderBidding.Criteo -> {
                // Every warm-up ad unit gets the same list of warm-up sizes
                val warmUpAdUnits = headerBidding.warmUpAdUnitsAndroid.associateWith { adUnitId ->
                    headerBidding.warmUpSizes.map { size -> AdSize2(size.width, size.height) }
                }.toMap()
                // The context's applicationContext must be an Application, or this cast throws
                // ClassCastException.
                criteoSDK.initialize(
                    context.applicationContext as Application,
                    headerBidding.publisherId,
                    warmUpAdUnits
                )
            }
        }
    }
}
