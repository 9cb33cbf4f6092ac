/*
 * Hosts a Xandr BannerAdView inside a FrameLayout and ties it to a Lifecycle, which receives
 * pause, resume, stop and destroy callbacks. The banner's listener is built around this view, so
 * native responses come back to onNativeAdResponse. There the response is mapped, a template is
 * chosen by site id and product name, and a native ad view is added as a child. When the product
 * name carries a "!", a coroutine first loads a creative enrichment, an optional feed enrichment
 * that overrides response fields, and a leadform template. Only then does it add the view,
 * reporting failures to the tracker or the listener.
 */
package app.nativead

import ads.device.AdListener
import ads.device.Logger2
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider
import ads.tracking.AdEventTracker
import ads.tracking.AdTrackingEvent
import ads.tracking.LeadformErrorType
import perf.TrackingCallback
import ads.banner.autofill.AdResponseIds
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.banner.xandr.AdConfig
import app.banner.xandr.AdVisibilityController as AdLoadedHandler
import app.banner.xandr.BannerTemplateManager
import app.banner.xandr.NativeAdResponseListener
import app.banner.xandr.XandrBannerAdListener.Companion as XandrAdListenerFactory
import app.enrichments.EnrichmentLoader
import app.enrichments.FeedEnrichmentLoader
import dispatchers.DispatcherProvider
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.enrichments.models.FeedEnrichment
import be.pellatix.advertising.banner.enrichments.models.Leadgen
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.NativeTemplate
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

internal class XandrAdView(
    private val placementId: String?,
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val listener: AdListener,
    private val xandrAdLoadedHandler: AdLoadedHandler,
    private val templateManager: BannerTemplateManager,
    private val adConfig: AdConfig,
    private val xandrNativeAdFactory: NativeAd.Companion = NativeAd.Companion,
    private val nativeAdResponseModelFactory: NativeAdResponseModel.NativeAdResponseMapper = NativeAdResponseModel.NativeAdResponseMapper,
    private val adEventTracker: AdEventTracker?,
    private val creativeEnrichmentServiceFactory: EnrichmentLoader.Companion = EnrichmentLoader,
    private val feedEnrichmentServiceFactory: FeedEnrichmentLoader.Companion = FeedEnrichmentLoader,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val scope: CoroutineScope = lifecycle.coroutineScope,
    trackingListener: TrackingCallback?,
    placementId2: String?,
    xandrAdListenerFactory: XandrAdListenerFactory = XandrAdListenerFactory,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(bannerAdView.context, attrs, defStyle), DefaultLifecycleObserver, NativeAdResponseListener {

    /**
     * Only a weak reference is kept, so this wrapper does not keep the banner alive. Every later
     * access goes through adView and may get null.
     */
    private val reference = WeakReference(bannerAdView)

    private val mContext = bannerAdView.context

    /**
     * Both loaders are lazy, so they are created only when a leadgen response first needs them;
     * ads without a "!" never create them.
     */
    private val creativeEnrichmentService: EnrichmentLoader by lazy {
        creativeEnrichmentServiceFactory.create()
    }
    private val feedEnrichmentService: FeedEnrichmentLoader by lazy {
        feedEnrichmentServiceFactory.create()
    }

    private val adView: BannerAdView?
        get() = reference.get()

    /**
     * The observer added here is removed again in onDestroy.
     */
    init {
        bannerAdView.contentDescription = "Ad View"
        contentDescription = "XandrAd"
        addView(bannerAdView)
        lifecycle.addObserver(this)
        // Passing this makes the new listener deliver native responses back to onNativeAdResponse.
        bannerAdView.adListener = xandrAdListenerFactory.create(
            listener, adConfig, xandrAdLoadedHandler, this, trackingListener, placementId2
        )
    }

    private suspend fun fetchCreativeEnrichment(creativeId: String): CreativeEnrichmentModel? {
        return creativeEnrichmentService.loadEnrichment(creativeId)
    }

    private suspend fun fetchFeedEnrichment(enrichment: FeedEnrichment): JsonObject? {
        return feedEnrichmentService.fetchEnrichment(enrichment, adConfig.requestConfig.params)
    }

    /**
     * A leadform view is requested only when leadgen and model1 are both given; otherwise both
     * stay null and a plain native ad is built.
     */
    private fun addNativeAdView(
        responseModel: NativeAdResponseModel,
        model: NativeAdModel?,
        leadgen: Leadgen? = null,
        model1: NativeAdModel? = null
    ) {
        addView(
            xandrNativeAdFactory.createNativeAdView(
                placementId, mContext, null, 0, responseModel, adConfig, xandrAdLoadedHandler,
                adEventTracker, listener, model, leadgen, model1, lifecycle
            )
        )
    }

    override fun onNativeAdResponse(nativeAdResponse: NativeAdResponse) {
        // This is a var because the leadgen path may replace it with a copy carrying feed
        // overrides before the view is added.
        var nativeAdResponseModel = nativeAdResponseModelFactory.map(nativeAdResponse, adConfig.requestConfig.nativeAdConfig)
        // A null product name counts as no leadgen; for example "abc!x" gives true and "abc" gives
        // false.
        val hasLeadgen = nativeAdResponseModel.productName?.contains("!") ?: false
        val template = templateManager.findTemplate(adConfig.requestConfig.siteId, nativeAdResponseModel.productName)
        // Without a matching template nothing is added and only NoFallbackProductError is
        // reported.
        if (template == null) {
            listener.onAdEvent(AdEvent2.AdError.NoFallbackProductError)
            return
        }

        val model = template.template
        if (hasLeadgen) {
            // The coroutine starts on the main dispatcher and suspends during the enrichment
            // fetches. It belongs to the lifecycle scope by default.
            scope.launch(dispatchers.main()) {
                val creativeId = AdResponseIds.getCreativeId(nativeAdResponseModel)
                val auctionId = AdResponseIds.getAuctionId(nativeAdResponseModel)
                val creativeEnrichment = fetchCreativeEnrichment(creativeId)
                // A missing enrichment is tracked but does not stop the flow. loadNativeAd then
                // returns the model unchanged and createNativeAdModel returns null, so the plain
                // ad is shown.
                if (creativeEnrichment == null) {
                    sendEvent(
                        AdTrackingEvent.LeadformError(
                            LeadformErrorType.DANS_NETWORK_ERROR.value,
                            creativeId,
                            auctionId,
                            template.name,
                            SdkVersionProvider.version()
                        )
                    )
                }
                // Only a failed feed fetch yields null here, which ends the coroutine without
                // adding any view.
                nativeAdResponseModel =
                    loadNativeAd(creativeEnrichment, nativeAdResponseModel) ?: return@launch
                val leadgen = createNativeAdModel(
                    creativeEnrichment, creativeId, auctionId, template
                )
                withContext(dispatchers.main()) {
                    val leadgenModel = creativeEnrichment?.leadgen
                    // Both the enrichment's leadgen data and a valid leadform template are needed
                    // for the leadform variant; otherwise the plain native ad is added.
                    if (leadgenModel != null && leadgen != null) {
                        addNativeAdView(nativeAdResponseModel, model, leadgenModel, leadgen)
                    } else {
                        addNativeAdView(nativeAdResponseModel, model)
                    }
                }
            }
        } else {
            addNativeAdView(nativeAdResponseModel, model)
        }
    }

    /**
     * Returns the input unchanged when there is no enrichment or no feed enrichment, and an
     * overridden copy when feed JSON arrives. If the fetch returns null, it reports
     * FeedFailedError on the main dispatcher and returns null.
     */
    private suspend fun loadNativeAd(
        model: CreativeEnrichmentModel?,
        nativeAdResponseModel: NativeAdResponseModel
    ): NativeAdResponseModel? {
        if (model == null) return nativeAdResponseModel
        val feedEnrichment = model.feedEnrichment ?: return nativeAdResponseModel
        val feedJson = fetchFeedEnrichment(feedEnrichment)
        if (feedJson != null) {
            return nativeAdResponseModel.withFeedOverrides(feedJson)
        }
        withContext(dispatchers.main()) {
            listener.onAdEvent(AdEvent2.AdError.FeedFailedError)
        }
        return null
    }

    /**
     * Looks up the leadform template by product for the site, falling back to the template name.
     * The result must be a Leadform with at least one inner model. For example, a Leadform with an
     * empty list is tracked as TEMPLATE_ERROR, and no template content is tracked as
     * MISSING_TEMPLATE; both return null.
     */
    private fun createNativeAdModel(
        model: CreativeEnrichmentModel?,
        creativeId: String,
        auctionId: String,
        template: NativeTemplate
    ): NativeAdModel? {
        if (model != null) {
            val leadgen = model.leadgen
            if (leadgen != null) {
                val leadformTemplate = templateManager.findTemplate(adConfig.requestConfig.siteId, leadgen.product)
                    ?: templateManager.getTemplate(leadgen.template)
                val content = leadformTemplate?.template
                val errorType = when {
                    content == null -> LeadformErrorType.MISSING_TEMPLATE
                    content is NativeAdModel.Leadform && content.nativeAdModels.isNotEmpty() -> null
                    else -> LeadformErrorType.TEMPLATE_ERROR
                }
                if (errorType != null) {
                    sendEvent(
                        AdTrackingEvent.LeadformError(
                            errorType.value,
                            creativeId,
                            auctionId,
                            template.name,
                            SdkVersionProvider.version()
                        )
                    )
                    return null
                }
                return content
            }
        }
        return null
    }

    /**
     * Tracking is unregistered before the banner is destroyed. The adListener is cleared
     * afterwards, so the banner no longer holds the listener built around this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Logger2.logDebug("Xandr Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.let {
            it.destroy()
            it.adListener = null
        }
        lifecycle.removeObserver(this)
    }

    /**
     * Every layout pass sets the banner back to visible.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        adView?.visibility = View.VISIBLE
    }

    /**
     * Forwards the host's pause to the banner; this does nothing once the banner has been
     * collected.
     */
    override fun onPause(owner: LifecycleOwner) {
        Logger2.logDebug("Xandr Ad paused")
        adView?.activityOnPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger2.logDebug("Xandr Ad resumed")
        adView?.activityOnResume()
    }

    /**
     * Leaves any fullscreen video when the host stops.
     */
    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        Logger2.logDebug("Xandr Ad Stopped")
        adView?.exitFullscreenVideo()
    }

    /**
     * With no tracker supplied, leadform errors are silently dropped.
     */
    private fun sendEvent(trackingEvent: AdTrackingEvent.LeadformError) {
        adEventTracker?.track(trackingEvent)
    }
}
