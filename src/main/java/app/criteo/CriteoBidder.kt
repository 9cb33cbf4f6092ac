/*
 * Attaches Criteo header-bidding bids to an ad manager request builder before the request is sent.
 * It takes the placement id and sizes from the ad config and returns the same builder so callers
 * can keep chaining.
 */
package app.criteo

import ads.device.AdListener
import ads.device.Logger2
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import adconfig.DfpAdConfigModel
import criteo.CriteoSdkWrapper

internal class CriteoBidder(private val criteoSdk: CriteoSdkWrapper = CriteoSdkWrapper) : Bidder {

    override suspend fun addBids(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfigModel,
        listener: AdListener?
    ): AdManagerAdRequest.Builder {
        // The Criteo-specific placement and sizes take priority. When the header-bidding or criteo
        // section is null, the general placement id and default sizes are used instead.
        val criteoAdUnit = config.headerBidding?.criteo?.placementIdAndroid ?: config.placementIdAndroid
        val sizes = config.headerBidding?.criteo?.sizes ?: config.defaultSizes

        listOf(
            adManagerAdRequestBuilder
        ).forEach { bidRequestBuilder ->
            criteoSdk.addBid(
                adManagerAdRequestBuilder = bidRequestBuilder,
                adUnitId = criteoAdUnit,
                sizes = sizes
            )
        }

        // The log is written only when the size list is non-empty, and it reports one bid per
        // size.
        if (sizes.isNotEmpty()) {
            Logger2.logDebug("Criteo: Added ${sizes.size} bids for ${config.placementIdAndroid} on the request.")
        }
        return adManagerAdRequestBuilder
    }
}
