package ads.device

import ads.container.AdContainerView
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdResponseDispatcher
import app.ads2.AdResponseHandler
import bannerconfig.BannerConfig
import be.pellatix.advertising.banner.base.AdEvent2
import config2.AdConfig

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
        val container = AdContainerView.create(context, adConfig.adUx)
        val dispatcher = AdResponseDispatcher.create()
        dispatcher.addListener(AdResponseHandler.create(container, BannerViewBinder(), adConfig.adUx))
        dispatcher.addListener(listener)
        when (adConfig) {
            // A switched-off slot loads nothing.
            is AdConfig.Disabled -> dispatcher.onAdEvent(AdEvent2.AdError.SlotProviderDisabledError)
            // The Xandr and Ad Manager banner loaders (app/banner/xandr/XandrBannerAd.kt,
            // app/ads/banner3/AdManagerBannerLoader.kt) are not in the build yet: their slots report
            // that the ad technology is not initialised.
            is AdConfig.Xandr, is AdConfig.Dfp -> dispatcher.onAdEvent(AdEvent2.AdError.TechnologyNotInitializedError)
        }
        return container
    }
}
