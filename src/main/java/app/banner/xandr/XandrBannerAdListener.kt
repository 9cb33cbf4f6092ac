/*
 * Translates ad SDK callbacks into AdEvent2 events on the app's listener and, when an analytics
 * tracker is given, into placement tracking events tagged with placementId. Normal and lazy banner
 * loads both go through handleAdLoaded, which reports the load, lets AdVisibilityController show
 * or hide the view, then asks for a visual-state callback. Native loads go to
 * NativeAdResponseListener instead. Clicks with a URL are routed by the configured placement
 * position, and request failures map SDK result codes to AdError types.
 */
package app.banner.xandr

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import ads.device.AdListener as AdEventListener
import ads.device.ExternalIntentLauncher
import perf.TrackingCallback
import perf.TrackingEvents2
import be.pellatix.advertising.banner.base.AdEvent2
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import app.ads.AdPosition

internal class XandrBannerAdListener(
    private val listener: AdEventListener,
    private val adConfig: AdConfig,
    private val xandrAdLoadedHandler: AdVisibilityController,
    private val xandrNativeAdHandler: NativeAdResponseListener,
    private val analyticsTracker: TrackingCallback?,
    private val placementId: String?,
    private val browserLauncher: ExternalIntentLauncher
) : AdListener {

    override fun onAdClicked(adView: AdView) {
        listener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent)
    }

    /**
     * Emits the click event first, then routes the URL by position. openPlatformBrowser hands it
     * back to the listener as an unhandled click, the two browser positions open it through
     * browserLauncher, and any other position gets only the click event.
     */
    override fun onAdClicked(adView: AdView, url: String) {
        listener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent)

        when (adConfig.placement.position) {
            AdPosition.openPlatformBrowser -> {
                listener.onAdEvent(AdEvent2.AdDisplayEvent.UnhandledClickEvent(url))
            }

            AdPosition.openSDKBrowser,
            AdPosition.openExternalBrowser -> {
                browserLauncher.launchUrl(adView.context, url)
            }
        }
    }

    override fun onAdCollapsed(adView: AdView) {
    }

    override fun onAdExpanded(adView: AdView) {
        listener.onAdEvent(AdEvent2.AdDisplayEvent.OverlayOpenedEvent)
    }

    /**
     * The analytics impression is recorded before the listener hears about it; with no tracker
     * only the listener event is sent.
     */
    override fun onAdImpression(adView: AdView) {
        analyticsTracker?.onEvent(TrackingEvents2.Placement.Impression(placementId))
        listener.onAdEvent(AdEvent2.AdDisplayEvent.ImpressionRecordedEvent)
    }

    override fun onAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    /**
     * Lazy loads are reported exactly like normal loads.
     */
    override fun onLazyAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    /**
     * Native responses skip the visibility and visual-state steps. The received event passes true
     * as its second argument, where the banner path leaves that argument at its default.
     */
    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        analyticsTracker?.onEvent(TrackingEvents2.Placement.Loaded(placementId))
        listener.onAdEvent(
            AdEvent2.AdDisplayEvent.AdReceivedEvent(nativeAdResponse.adResponseInfo.creativeId, true)
        )
        xandrNativeAdHandler.onNativeAdResponse(nativeAdResponse)
    }

    /**
     * Four known codes map to specific errors. Any other code becomes a generic error carrying the
     * number, e.g. code 7 gives a message ending "The error code is: 7".
     */
    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        listener.onAdEvent(
            when (resultCode.code) {
                ResultCode.INTERNAL_ERROR -> AdEvent2.AdError.InternalError
                ResultCode.INVALID_REQUEST -> AdEvent2.AdError.InvalidRequestError
                ResultCode.NETWORK_ERROR -> AdEvent2.AdError.NetworkError
                ResultCode.UNABLE_TO_FILL -> AdEvent2.AdError.NoFillError
                else -> AdEvent2.AdError.GenericAdError(
                    "Some unknown failure happened while loading the ad." +
                        " The error code is: ${resultCode.code}"
                )
            }
        )
    }

    /**
     * Sends loaded and received events for any AdView, but only a BannerAdView goes on to the
     * visibility step. A 1x1 creative there is hidden and reported as BrandSafetyError after the
     * received event has already gone out.
     */
    private fun handleAdLoaded(adView: AdView) {
        analyticsTracker?.onEvent(TrackingEvents2.Placement.Loaded(placementId))
        listener.onAdEvent(
            AdEvent2.AdDisplayEvent.AdReceivedEvent(adView.adResponseInfo.creativeId)
        )
        if (adView !is BannerAdView) return
        xandrAdLoadedHandler.updateVisibility(adView, listener, adView.creativeWidth, adView.creativeHeight)
        // The visual-state callback is requested only when analytics are on, the view's first
        // child is a WebView and the WebView supports VISUAL_STATE_CALLBACK; otherwise no
        // VisualState event is sent for this load.
        if (analyticsTracker != null) {
            val webView = adView.getChildAt(0) as? WebView
            if (webView != null && WebViewFeature.isFeatureSupported("VISUAL_STATE_CALLBACK")) {
                // The fixed number is the request id handed back to the callback, which fires once
                // the WebView can draw the content committed before this call.
                WebViewCompat.postVisualStateCallback(
                    webView,
                    123L
                ) {
                    analyticsTracker.onEvent(TrackingEvents2.Placement.VisualState(placementId))
                }
            }
        }
    }

    companion object {
        /**
         * Defaults browserLauncher to a new ExternalIntentLauncher, so callers pass one only to
         * substitute it.
         */
        fun create(
            listener: AdEventListener,
            adConfig: AdConfig,
            xandrAdLoadedHandler: AdVisibilityController,
            xandrNativeAdHandler: NativeAdResponseListener,
            analyticsTracker: TrackingCallback?,
            placementId: String?,
            browserLauncher: ExternalIntentLauncher = ExternalIntentLauncher()
        ): XandrBannerAdListener {
            return XandrBannerAdListener(
                listener = listener,
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                xandrNativeAdHandler = xandrNativeAdHandler,
                analyticsTracker = analyticsTracker,
                placementId = placementId,
                browserLauncher = browserLauncher
            )
        }
    }
}
