/*
 * Builds one slot's Ad Manager request in two stages: custom targeting from a provider first, then
 * bids from each bidder. The default builder takes its bidders when it is constructed.
 */
package app.ads.banner3

import adconfig.DfpAdConfigModel
import ads.device.AdListener
import ads.device.DeviceTargetingParamsProvider
import ads.device.TargetingParamsProvider
import android.content.Context
import app.consent2.AdConsentChecker
import app.criteo.Bidder
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** Builds the Ad Manager request of a slot. */
interface DfpRequestBuilder {
    suspend fun buildRequest(
        context: Context,
        config: DfpAdConfigModel,
        consentsManager: AdConsentChecker,
        listener: AdListener,
    ): AdManagerAdRequest.Builder
}

/**
 * The slot's targeting and the device's (as far as the consents allow) as custom targeting; then
 * each header bidder adds its bids, in list order.
 */
class DefaultDfpRequestBuilder(
    private val requestEnhancers: List<Bidder>,
    private val targetingProvider: TargetingParamsProvider = DeviceTargetingParamsProvider(),
) : DfpRequestBuilder {
    override suspend fun buildRequest(
        context: Context,
        config: DfpAdConfigModel,
        consentsManager: AdConsentChecker,
        listener: AdListener,
    ): AdManagerAdRequest.Builder {
        val builder = AdManagerAdRequest.Builder()
        // Both maps are turned to text value by value (5 becomes "5") before the provider sees
        // them, and every pair it returns is added as custom targeting.
        targetingProvider.buildParams(
            context = context,
            consentsManager = consentsManager,
            targetingParams = config.targeting.mapValues { it.value.toString() },
            deviceTargetingMappings = config.deviceTargetingMappings.mapValues { it.value.toString() },
        ).forEach { (key, value) -> builder.addCustomTargeting(key, value) }
        // fold passes one builder through the bidders: each one gets the builder the previous one
        // returned, and the last result is returned. With no bidders, the targeting-only builder
        // comes back.
        return requestEnhancers.fold(builder) { request, enhancer -> enhancer.addBids(context, request, config, listener) }
    }
}
