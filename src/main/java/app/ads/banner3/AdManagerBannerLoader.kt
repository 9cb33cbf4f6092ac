/*
 * Loads an ad banner for a lifecycle owner and returns its view at once, while the ad request is
 * built and sent later in a coroutine. loadBanner first applies any consents from the config and
 * stops with null if ads may not be shown. It then creates and sizes the view and launches work on
 * the owner's scope: it builds the request on the main dispatcher and loads it on the IO
 * dispatcher. The request builder and tracking callback can be replaced between loads, and the
 * coroutine reads them only when it runs.
 */
package app.ads.banner3

import android.content.Context
import adconfig.DfpAdConfigModel
import adconfig.DfpAdSizes
import ads.device.AdListener as AdEventListener
import ads.device.AdLoader
import adview.AdBannerView
import androidx.lifecycle.LifecycleOwner
import app.consent2.AdConsentChecker
import dispatchers.DispatcherProvider
import app.scope.LifecycleScopes
import app.banner.xandr.AdVisibilityController as BannerState
import app.criteo.Bidder
import be.pellatix.advertising.banner.base.AdEvent2
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import perf.TrackingEvents2
import perf.TrackingCallback

class AdManagerBannerLoader(
  requestEnhancers: List<Bidder>,
  private val consentsManager: AdConsentChecker,
  private var eventListener: TrackingCallback?,
  private val adManagerAdViewFactory: AdManagerAdViewFactory = AdManagerAdViewFactory.instance,
  private var dfpRequestBuilder: DfpRequestBuilder = DefaultDfpRequestBuilder(requestEnhancers),
  private val scopeProvider: LifecycleScopes = LifecycleScopes,
  private val dispatchers: DispatcherProvider = DispatcherProvider,
) : AdLoader<DfpAdConfigModel, AdBannerView>() {

  override fun loadBanner(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    config: DfpAdConfigModel,
    listener: AdEventListener,
    adZoneName: String?,
  ): AdBannerView? {
    // Consents are pushed only when the config carries them; otherwise the checker keeps whatever
    // it already holds.
    config.consents?.let {
      consentsManager.setConsents(config.consents)
    }

    // Without consent no view is created: the listener gets ConsentRequiredError and the caller
    // gets null.
    if (!consentsManager.canShowGoogleAds()) {
      listener.onAdEvent(AdEvent2.AdError.ConsentRequiredError)
      return null
    }

    val adManagerAdView = adManagerAdViewFactory.create(context)
    adManagerAdView.adUnitId = config.adUnit
    // Every configured size is converted; an empty list calls setAdSizes with no sizes.
    val adSizes =
      config.sizes.map { DfpAdSizes.toAdSize(it) }

    adManagerAdView.setAdSizes(*adSizes.toTypedArray())

    val dispatcher = dispatchers.main()

    // Tied to the owner's lifecycle scope, so the view below is returned before the request
    // exists; tracking fires Start, then Loaded, then Request.
    scopeProvider.scopeFor(lifecycleOwner).launch(dispatcher) {
      eventListener?.onEvent(TrackingEvents2.Display.Start(adZoneName))

      val adRequest = dfpRequestBuilder.buildRequest(
        context,
        config,
        consentsManager,
        listener,
      ).build()

      eventListener?.onEvent(TrackingEvents2.Display.Loaded(adZoneName))

      withContext(dispatchers.io()) {
        try {
          // Ad-free is checked at load time, not up front, so ad-free users still get a view back,
          // receive AdFreeEvent, and never send the Request tracking event.
          if (!consentsManager.isAdFree()) {
            adManagerAdView.loadAd(adRequest)
            eventListener?.onEvent(TrackingEvents2.Display.Request(adZoneName))
          } else {
            listener.onAdEvent(AdEvent2.AdDisplayEvent.AdFreeEvent)
          }
        } catch (oom: OutOfMemoryError) {
          listener.onAdEvent(AdEvent2.AdError.LowMemoryError)
        }
      }
    }

    return AdBannerView(
      adManagerAdView = adManagerAdView,
      lifecycle = lifecycleOwner.lifecycle,
      adEventListener = listener,
      bannerState = BannerState(config.adUx.shouldCollapse),
      eventListener = eventListener,
      adZoneName = adZoneName,
    )
  }

  /**
   * Replaces the builder outright, discarding any custom builder passed to the constructor.
   */
  fun setRequestEnhancers(requestEnhancers: List<Bidder>) {
    dfpRequestBuilder = DefaultDfpRequestBuilder(requestEnhancers)
  }

  fun setEventListener(eventListener: TrackingCallback?) {
    this.eventListener = eventListener
  }

  companion object {
    /**
     * Uses the default view factory, scopes and dispatchers.
     */
    fun create(
      requestEnhancers: List<Bidder>,
      consentsManager: AdConsentChecker,
      eventListener: TrackingCallback?,
    ): AdManagerBannerLoader {
      return AdManagerBannerLoader(requestEnhancers, consentsManager, eventListener)
    }
  }
}
