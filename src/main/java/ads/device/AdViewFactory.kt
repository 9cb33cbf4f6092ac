/*
 * Builds a slot's container, then sends every ad event through one dispatcher to the container's
 * response handler and to the caller's listener. The kind of config picks the path. Disabled slots
 * and uninitialised technologies report an error at once. A Xandr slot with a member id always
 * gets its banner added. An Ad Manager slot gets one only when the loader returns a view. The
 * container is returned straight away, before any ad has loaded.
 */
package ads.device

import adconfig.DfpAdConfigModel
import advertising.config.DfpInitialisationConfig
import advertising.config.HeaderBidderTechnology
import ads.container.AdContainerView
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.banner3.AdManagerBannerLoader
import app.ads2.AdResponseDispatcher
import app.ads2.AdResponseHandler
import app.banner.xandr.BannerTemplateManager
import app.banner.xandr.XandrBannerAd
import bannerconfig.BannerConfig
import be.pellatix.advertising.banner.base.AdEvent2
import config2.AdConfig
import perf.TrackingCallback

/**
 * Makes the view of one ad slot: an ad container laid out by the slot's UX, which shows the ad, its
 * state label or nothing as the slot's events arrive; every event also goes to [AdViewFactory.createView]'s listener.
 */
internal object AdViewFactory {
    fun createView(
        bannerConfig: BannerConfig,
        context: Context,
        lifecycleOwner: LifecycleOwner,
        adConfig: AdConfig,
        listener: AdListener,
    ): View {
        // The container is made first, so the handler registered next has a view to show states
        // in.
        val container = AdContainerView.create(context, adConfig.adUx)
        val dispatcher = AdResponseDispatcher.create()
        // Both listeners are added before the first onAdEvent call below, because an error found
        // while building the slot is dispatched at once.
        dispatcher.addListener(AdResponseHandler.create(container, BannerViewBinder(), adConfig.adUx))
        dispatcher.addListener(listener)
        when (adConfig) {
            // A switched-off slot loads nothing.
            is AdConfig.Disabled -> dispatcher.onAdEvent(AdEvent2.AdError.SlotProviderDisabledError)
            // A Xandr slot loads through the Xandr SDK once the init config has started it (a config
            // without a Xandr block gives no member id), with the config's header bidders.
            is AdConfig.Xandr -> {
                val xandr = bannerConfig.xandrConfig
                val memberId = xandr.memberId
                if (memberId == null) {
                    dispatcher.onAdEvent(AdEvent2.AdError.TechnologyNotInitializedError)
                } else {
                    // An inventory code that is not an integer becomes 0, so "12a" gives 0 and
                    // "123" gives 123. The dispatcher is passed as the listener, so Xandr events
                    // reach both the container and the caller.
                    val loader = XandrBannerAd.create(
                        placementId = adConfig.slotName,
                        inventoryCode = adConfig.inventoryCode.toIntOrNull() ?: 0,
                        consentsManager = bannerConfig.consentsManager,
                        requestEnhancers = xandr.headerBidderConfigs,
                        testMode = xandr.enableTestMode,
                        templateManager = BannerTemplateManager(xandr.products, xandr.templates),
                        eventTracker = bannerConfig.trackingEventsManager,
                        trackingListener = TrackingCallback(bannerConfig.performanceTracker::track),
                        config = xandr.dsa,
                        doNotTrack = xandr.enableDoNotTrack,
                    )
                    // The Xandr config pairs the slot config with the member id checked above.
                    val xandrConfig = app.banner.xandr.AdConfig(adConfig, memberId)
                    // The slot name is also passed as the content id.
                    container.addAdView(loader.createBannerAd(context, lifecycleOwner, xandrConfig, dispatcher, adConfig.slotName))
                }
            }
            // An Ad Manager slot loads through the Ad Manager SDK once the init config enables it;
            // without the consent for Google ads the loader makes no view.
            is AdConfig.Dfp -> {
                // The flag is checked first, so the Ad Manager SDK gets no request while it is
                // disabled.
                if (!bannerConfig.featureFlags.dfpEnabled) {
                    dispatcher.onAdEvent(AdEvent2.AdError.TechnologyNotInitializedError)
                } else {
                    // Criteo bids on the request when the init config names it among the Dfp header bidders.
                    val criteo = bannerConfig.featureFlags.criteoEnabled && "criteo" in bannerConfig.initConfig?.dfp?.headerBidders.orEmpty()
                    // When criteo is true, the bidder list holds only
                    // HeaderBidderTechnology.Default; otherwise DfpInitialisationConfig gets an
                    // empty list.
                    val bidders = DfpInitialisationConfig(listOf(HeaderBidderTechnology.Default).takeIf { criteo }.orEmpty()).toBidderConfigs()
                    // toModel's result is cast to DfpAdConfigModel, which throws for any other
                    // type, and the ad unit is passed as the zone name. When the loader returns
                    // null, the container is left without an ad view.
                    AdManagerBannerLoader.create(bidders, bannerConfig.consentsManager, TrackingCallback(bannerConfig.performanceTracker::track))
                        .loadBanner(context, lifecycleOwner, adConfig.toModel() as DfpAdConfigModel, dispatcher, adConfig.adUnit)
                        ?.let { container.addAdView(it) }
                }
            }
        }
        // The container is returned whether or not an ad view was added.
        return container
    }
}
