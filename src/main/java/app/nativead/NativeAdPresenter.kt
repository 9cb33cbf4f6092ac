package app.nativead

import ads.device.AdListener
import ads.device.ExternalIntentLauncher
import ads.device.Logger2
import android.content.Context
import android.view.View
import app.ads.AdPosition
import ad.banner.listener.CarouselEventListener
import config2.AdConfig
import leadform.LeadformState
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import com.appnexus.opensdk.NativeAdEventListener
import com.appnexus.opensdk.NativeAdSDK
import java.net.URI
import java.net.URISyntaxException

/**
 * Handles clicks, impressions and tracking registration for a native ad view.
 * Everything it needs is passed in through the constructor.
 */
internal class NativeAdPresenter(
    private val interactionMode: InteractionMode,
    private val domain: String?,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val mainView: View,
    private val adResponseListener: AdListener,
    private val adConfig: AdConfig,
    private val carouselEventListener: CarouselEventListener,
    private val leadformState: LeadformState,
    // Defaults to a newly created launcher
    private val browserLauncher: ExternalIntentLauncher = ExternalIntentLauncher()
) {

    enum class InteractionMode {
        LEADFORM,
        CAROUSEL,
        FEED,
        DEFAULT
    }

    // Index of the tapped carousel item, consumed by the next carousel click
    private var carouselIndex: Int? = null

    // Records the tapped carousel index and forwards the tap as a click on the main view
    val carouselIndexHandler: (Int?) -> Unit = ::onCarouselIndexChanged

    /**
     * The click is performed after the index is stored, because the click path reads carouselIndex
     * to pick the item URL.
     */
    private fun onCarouselIndexChanged(index: Int?) {
        carouselIndex = index
        index?.let { carouselEventListener.onIndexChanged(it) }
        mainView.performClick()
    }

    /**
     * Extracts the domain from a URL.
     *
     * @param url The URL to extract the domain from
     * @return The last two labels of the URL's host, or null if there is no host or the URL is invalid
     */
    private fun extractDomain(url: String): String? {
        // A malformed URL yields null, so a configured domain never matches it and the click opens
        // in a browser instead.
        return try {
            val uri = URI(url)
            val host = uri.host ?: return null

            // Keep only the last two labels of the host
            val parts = host.split(".")
            // Keeps only the last two labels, so "m.shop.example.com" gives "example.com";
            // multi-label suffixes are cut the same way.
            if (parts.size > 2) {
                parts.takeLast(2).joinToString(".")
            } else {
                host
            }
        } catch (e: URISyntaxException) {
            Logger2.logWarning("Failed to extract domain from URL: $url", e)
            null
        }
    }

    // MARK: - Resolve carousel click URL

    private fun resolveCarouselUrl(url: String): String {
        // An index past the end of subItems, or an empty call-to-action, falls back to the URL
        // passed in.
        val resolved = carouselIndex?.let { idx ->
            nativeAdResponseModel.subItems.getOrNull(idx)?.callToAction?.takeIf { it.isNotEmpty() }
        } ?: url
        // The index is cleared after one use so a later click without a carousel tap does not
        // reuse a stale item.
        carouselIndex = null
        return resolved
    }

    // MARK: - directly record an ad click

    fun notifyAdClicked() = adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent)

    // MARK: - handle click

    fun handleClick(context: Context, url: String, fallbackUrl: String?) {
        // The click is reported before routing, so every mode, including leadform, counts as a
        // click.
        adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent)
        when (interactionMode) {
            InteractionMode.LEADFORM -> leadformState.showBottomSheetState().value = true
            InteractionMode.CAROUSEL -> openUrl(context, resolveCarouselUrl(url), fallbackUrl)
            // Feed mode ignores the URL from the SDK and always opens the response's own click
            // URL.
            InteractionMode.FEED -> openUrl(context, nativeAdResponseModel.clickUrl, fallbackUrl)
            InteractionMode.DEFAULT -> openUrl(context, url, fallbackUrl)
        }
    }

    // MARK: - Open URL

    fun openUrl(context: Context, url: String, fallbackUrl: String?) {
        when (adConfig.adUx.openAdBehavior) {
            AdPosition.openPlatformBrowser ->
                adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.UnhandledClickEvent(url, fallbackUrl))
            AdPosition.openSDKBrowser, AdPosition.openExternalBrowser -> {
                // A null domain never matches, so every URL goes to the launcher; a matching
                // domain is handed back to the listener to open in-app.
                if (domain?.let { extractDomain(url) == it } == true) {
                    adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.UnhandledClickEvent(url, fallbackUrl))
                } else {
                    val launched = browserLauncher.launchUrl(context, url)
                    // The fallback is tried only when the first launch reports failure; its own
                    // result is ignored.
                    if (!launched && fallbackUrl != null) {
                        browserLauncher.launchUrl(context, fallbackUrl)
                    }
                }
            }
        }
    }

    // MARK: - Tracking registration

    fun registerTracking() {
        // Unregistering first keeps a reused view from carrying tracking for a previous response.
        NativeAdSDK.unRegisterTracking(mainView)
        val nativeAdResponse = nativeAdResponseModel.nativeAdResponse
        NativeAdSDK.registerTracking(nativeAdResponse, mainView, listOf(mainView), object : NativeAdEventListener {
            override fun onAdWillLeaveApplication() {
                adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.LeftApplicationEvent)
            }

            override fun onAdAboutToExpire() {}

            // The SDK passes the click URL here, which is routed by interaction mode like any
            // other click.
            override fun onAdWasClicked(url: String, fallbackUrl: String?) {
                handleClick(mainView.context, url, fallbackUrl)
            }

            override fun onAdExpired() {
            }

            override fun onAdImpression() {
                adResponseListener.onAdEvent(AdEvent2.AdDisplayEvent.ImpressionRecordedEvent)
            }

            // This variant carries no URL, so it only records the click and opens nothing.
            override fun onAdWasClicked() {
                notifyAdClicked()
            }
        })
    }

    // MARK: - Factory

    /**
     * Creates a [NativeAdPresenter] that uses the default browser launcher.
     */
    object Factory {
        fun create(
            interactionMode: InteractionMode,
            domain: String?,
            nativeAdResponseModel: NativeAdResponseModel,
            mainView: View,
            adResponseListener: AdListener,
            adConfig: AdConfig,
            carouselEventListener: CarouselEventListener,
            leadformState: LeadformState,
        ): NativeAdPresenter {
            return NativeAdPresenter(
                interactionMode = interactionMode,
                domain = domain,
                nativeAdResponseModel = nativeAdResponseModel,
                mainView = mainView,
                adResponseListener = adResponseListener,
                adConfig = adConfig,
                carouselEventListener = carouselEventListener,
                leadformState = leadformState
            )
        }
    }
}
