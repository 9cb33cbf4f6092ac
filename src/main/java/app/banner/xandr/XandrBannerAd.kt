/*
 * Configures an ad view for each banner request and writes consent-dependent user IDs, device
 * flags and policy settings into static SDK settings that every instance shares, so each call
 * replaces the values of the one before. Test mode, do-not-track and DSA values are applied at
 * construction and again by configure. configure also swaps the placement, inventory code and
 * keyword enhancer used by later requests. Each request starts a lifecycle-bound coroutine that
 * sets keywords and then loads off the main thread, while the wrapper view is returned without
 * waiting for it.
 */
package app.banner.xandr

import ads.device.AdListener
import ads.device.BannerAd
import ads.tracking.AdEventTracker
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.consent2.AdConsentChecker
import app.nativead.XandrAdView
import dispatchers.DispatcherProvider
import app.scope.LifecycleScopes
import perf.TrackingCallback
import perf.TrackingEvents2
import be.pellatix.advertising.banner.base.AdEvent2
import be.pellatix.advertising.banner.xandr.model.DSAConfig
import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.AdSize
import com.appnexus.opensdk.SDKSettings
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class XandrBannerAd(
    placementId: String?,
    private var inventoryCode: Int,
    private val consentsManager: AdConsentChecker,
    requestEnhancers: List<RequestEnhancer>,
    testMode: Boolean,
    doNotTrack: Boolean,
    config: DSAConfig?,
    private val templateManager: BannerTemplateManager,
    private var eventTracker: AdEventTracker?,
    private var trackingListener: TrackingCallback?,
    private val bannerAdViewFactory: BannerAdViewFactory = BannerAdViewFactory,
    private var xandrCustomKeyWordsProcessor: XandrKeyWordsProcessor = TargetingRequestEnhancer(requestEnhancers = requestEnhancers),
    private val scopeProvider: LifecycleScopes = LifecycleScopes,
    private val dispatchers: DispatcherProvider = DispatcherProvider,
    private val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings(),
) : BannerAd<AdConfig, XandrAdView>() {
    /**
     * Kept mutable so configure can replace it; every XandrAdView gets the value current when it
     * is created.
     */
    private var placementId = placementId

    /**
     * Runs before any view exists, so the first request already carries the test-mode,
     * do-not-track and DSA flags.
     */
    init {
        applyDsaSettings(testMode, doNotTrack, config)
    }

    override fun createBannerAd(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: AdConfig,
        listener: AdListener,
        contentId: String?,
    ): XandrAdView {
        // Stored before allowTargetedAds and isAdFree read them; null consents leave the checker's
        // current state untouched.
        config.consents?.let { consentsManager.setConsents(it) }
        val adView = bannerAdViewFactory.createBannerAdView(context)

        // Without targeting consent the IDs are cleared rather than skipped, since the static
        // settings would otherwise keep IDs from a previous call.
        if (consentsManager.allowTargetedAds()) {
            val externalUserIds = mutableListOf<ANUserId>()
            var publisherUserId: String? = null

            // The first key with a value wins: keys [a, b] with only b present gives b's value; no
            // match leaves the publisher ID null.
            for (key in config.userIdKeys) {
                val value = config.userIdValues[key]
                if (value != null) {
                    publisherUserId = value
                    break
                }
            }

            // Each external ID produces exactly one ANUserId, using its first key that resolves,
            // or null when none do.
            for (externalId in config.externalUserIds) {
                var value: String? = null
                for (source in externalId.keys) {
                    value = config.userIdValues[source]
                    if (value != null) {
                        break
                    }
                }
                externalUserIds.add(ANUserId(externalId.source, value))
            }

            SDKSettings.setUserIds(externalUserIds)
            SDKSettings.setPublisherUserId(publisherUserId)
        } else {
            SDKSettings.setUserIds(listOf())
            SDKSettings.setPublisherUserId("")
        }

        // The flag is inverted: aaidAllowed = true disables nothing.
        SDKSettings.disableAAIDUsage(!config.deviceSettings.aaidAllowed)

        // A non-null inventory code in the config overrides the one from the constructor or
        // configure.
        adView.setInventoryCodeAndMemberID(config.inventoryCode ?: inventoryCode, config.memberId)
        adView.setClickThroughAction(ANClickThroughAction.RETURN_URL)
        // Sets ad autorefresh = no
        adView.setAutoRefreshInterval(0)
        // Sets sdk renderer
        config.rendererConfig.rendererId?.let { adView.setRendererId(it.toInt()) }
        // Configure ad types
        adView.setAllowBannerDemand(config.demand.bannerDemand)
        adView.setAllowNativeDemand(config.demand.nativeDemand)
        adView.setAllowVideoDemand(config.demand.videoDemand)
        // Sizes map one-to-one, so an empty list sends no sizes.
        adView.setAdSizes(config.adSizes.map { AdSize(it.width, it.height) })

        // Configure the video player controls.
        videoPlayerSettings.shouldShowTopBar(config.videoPlayer.showTopBar)
        // This settings object comes from the constructor, so the views of one instance share it
        // and each call overwrites the values set for earlier views.
        videoPlayerSettings.shouldShowAdText(config.videoPlayer.showAdText)
        videoPlayerSettings.setAdText(config.videoPlayer.adText)
        videoPlayerSettings.shouldShowFullScreenControl(config.videoPlayer.showFullScreenControl)
        videoPlayerSettings.shouldShowClickThroughControl(config.videoPlayer.showClickThroughControl)
        videoPlayerSettings.setClickThroughText(config.videoPlayer.clickThroughText)
        videoPlayerSettings.shouldShowVolumeControl(config.videoPlayer.showVolumeControl)

        // Tied to the owner's lifecycle scope on the main dispatcher; the listener fields read
        // inside come from the properties at run time, so updateTrackingListener affects a pending
        // block.
        scopeProvider.scopeFor(lifecycleOwner).launch(dispatchers.main()) {
            trackingListener?.onEvent(TrackingEvents2.Display.Start(contentId))

            // Set keywords
            xandrCustomKeyWordsProcessor.enhanceRequest(
                view = adView,
                adConfig = config,
                tracker = consentsManager,
            )

            // Loaded is reported once keywords are set, before the load request is issued.
            trackingListener?.onEvent(TrackingEvents2.Display.Loaded(contentId))

            // Listener callbacks below fire on the io dispatcher, not the main thread.
            withContext(dispatchers.io()) {
                try {
                    // Ad-free users get AdFreeEvent and no request. Request is reported only after
                    // loadAd returns.
                    if (!consentsManager.isAdFree()) {
                        adView.loadAd()
                        trackingListener?.onEvent(TrackingEvents2.Display.Request(contentId))
                    } else {
                        listener.onAdEvent(
                            AdEvent2.AdDisplayEvent.AdFreeEvent
                        )
                    }
                } catch (e: OutOfMemoryError) {
                    // Only OutOfMemoryError is turned into LowMemoryError; other throwables leave
                    // the coroutine unhandled here.
                    listener.onAdEvent(
                        AdEvent2.AdError.LowMemoryError
                    )
                }
            }
        }

        // The wrapper captures the tracker and listener current now; later update calls don't
        // reach it.
        return XandrAdView(
            placementId = placementId,
            bannerAdView = adView,
            lifecycle = lifecycleOwner.lifecycle,
            listener = listener,
            xandrAdLoadedHandler = AdVisibilityController(config.slot.adUx.shouldCollapse),
            templateManager = templateManager,
            adConfig = config,
            adEventTracker = eventTracker,
            trackingListener = trackingListener,
            placementId2 = contentId,
        )
    }

    /**
     * Also seen by any coroutine from createBannerAd that hasn't reached its events yet.
     */
    fun updateTrackingListener(trackingListener: TrackingCallback?) {
        this.trackingListener = trackingListener
    }

    fun updateEventTracker(eventTracker: AdEventTracker?) {
        this.eventTracker = eventTracker
    }

    /**
     * The SDK flags change at once for all instances, but the placement, inventory code and
     * enhancer only affect later createBannerAd calls.
     */
    fun configure(
        placementId: String?,
        inventoryCode: Int,
        requestEnhancers: List<RequestEnhancer>,
        testMode: Boolean,
        doNotTrack: Boolean,
        config: DSAConfig?,
    ) {
        applyDsaSettings(
            testMode = testMode,
            doNotTrack = doNotTrack,
            config = config,
        )

        this.placementId = placementId
        this.inventoryCode = inventoryCode
        // Replaces any keyword processor passed to the constructor with one built from these
        // enhancers.
        this.xandrCustomKeyWordsProcessor = TargetingRequestEnhancer(requestEnhancers = requestEnhancers)
    }

    private fun applyDsaSettings(
        testMode: Boolean,
        doNotTrack: Boolean,
        config: DSAConfig?,
    ) {
        // These two are always applied. The DSA values change only for a non-null config, so a
        // null one keeps the earlier DSA settings.
        SDKSettings.enableTestMode(testMode)
        SDKSettings.setDoNotTrack(doNotTrack)
        config?.let {
            ANDSASettings.setDSARequired(it.required)
            ANDSASettings.setPubRender(it.pubRender.value)
            ANDSASettings.setDataToPub(it.dataToPub.value)
            val transparencyInfo = it.transparencyList.map { transparency ->
                ANDSATransparencyInfo(transparency.domain, transparency.dsaParams)
            }
            // An empty transparencyList still sets an empty list, replacing any earlier one.
            ANDSASettings.setTransparencyList(ArrayList(transparencyInfo))
        }
    }

    companion object {

        /**
         * Leaves the view factory, keyword processor, scopes, dispatchers and video settings at
         * their defaults.
         */
        fun create(
            placementId: String?,
            inventoryCode: Int,
            consentsManager: AdConsentChecker,
            requestEnhancers: List<RequestEnhancer>,
            testMode: Boolean,
            templateManager: BannerTemplateManager,
            eventTracker: AdEventTracker?,
            trackingListener: TrackingCallback?,
            config: DSAConfig?,
            doNotTrack: Boolean,
        ): XandrBannerAd {
            return XandrBannerAd(
                placementId = placementId,
                inventoryCode = inventoryCode,
                consentsManager = consentsManager,
                requestEnhancers = requestEnhancers,
                testMode = testMode,
                doNotTrack = doNotTrack,
                config = config,
                templateManager = templateManager,
                eventTracker = eventTracker,
                trackingListener = trackingListener,
            )
        }
    }
}
