/*
 * Wraps an AdManagerAdView in a FrameLayout and sets the SDK's listener at construction. Every
 * load result and interaction becomes an AdEvent2 for adEventListener. Loads and impressions also
 * become tracking events tagged with the zone name, when a tracking callback is given. After a
 * load, the banner's size goes to the visibility controller. The lifecycle observer's only job is
 * destroying the banner.
 */
package adview

import ads.device.AdListener
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.banner.xandr.AdVisibilityController
import be.pellatix.advertising.banner.base.AdEvent2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import perf.TrackingCallback
import perf.TrackingEvents2

/**
 * An Ad Manager slot's view: holds the SDK's banner and turns what the banner reports into the
 * slot's ad events; the banner is destroyed with the lifecycle.
 */
class AdBannerView(
    private val adManagerAdView: AdManagerAdView,
    lifecycle: Lifecycle,
    private val adEventListener: AdListener,
    private val bannerState: AdVisibilityController,
    private val eventListener: TrackingCallback?,
    private val adZoneName: String?,
) : FrameLayout(adManagerAdView.context), DefaultLifecycleObserver {

    init {
        // The SDK banner is this view's only child.
        addView(adManagerAdView)
        lifecycle.addObserver(this)
        adManagerAdView.adListener = object : com.google.android.gms.ads.AdListener() {
            override fun onAdLoaded() {
                // The tracking event is sent before the received event, and only when a tracking
                // callback exists.
                eventListener?.onEvent(TrackingEvents2.Placement.Loaded(adZoneName))
                adEventListener.onAdEvent(AdEvent2.AdDisplayEvent.AdReceivedEvent())
                val size = adManagerAdView.adSize
                // A banner with no size reports 0 by 0 to the visibility controller.
                bannerState.updateVisibility(adManagerAdView, adEventListener, size?.width ?: 0, size?.height ?: 0)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                adEventListener.onAdEvent(
                    when (error.code) {
                        // Only the no-fill, network and invalid-request codes get their own
                        // events; every other code becomes InternalError.
                        AdRequest.ERROR_CODE_NO_FILL -> AdEvent2.AdError.NoFillError
                        AdRequest.ERROR_CODE_NETWORK_ERROR -> AdEvent2.AdError.NetworkError
                        AdRequest.ERROR_CODE_INVALID_REQUEST -> AdEvent2.AdError.InvalidRequestError
                        else -> AdEvent2.AdError.InternalError
                    },
                )
            }

            override fun onAdImpression() {
                eventListener?.onEvent(TrackingEvents2.Placement.Impression(adZoneName))
                adEventListener.onAdEvent(AdEvent2.AdDisplayEvent.ImpressionRecordedEvent)
            }

            override fun onAdClicked() {
                adEventListener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The banner is destroyed together with the lifecycle, so it cannot load after that.
        adManagerAdView.destroy()
    }
}
