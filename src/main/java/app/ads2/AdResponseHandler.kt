/*
 * Turns ad events into changes on one ad container. A received or resized ad is bound through the
 * view binder and then shown. An error or ad-free event either hides the container or shows its
 * state label. All other events are ignored.
 */
package app.ads2

import ads.container.AdContainerView
import ads.device.AdListener
import ads.device.ViewBinder
import app.ads.AdUx
import be.pellatix.advertising.banner.base.AdEvent2

internal class AdResponseHandler(
    private val container: AdContainerView,
    private val decorator: ViewBinder,
    private val adUx: AdUx,
) : AdListener {
    companion object {
        fun create(
            adContainer: AdContainerView,
            adContainerViewDecorator: ViewBinder,
            adUx: AdUx
        ) = AdResponseHandler(adContainer, adContainerViewDecorator, adUx)
    }

    override fun onAdEvent(adResponse: AdEvent2) {
        container.let { adContainer ->
            when (adResponse) {
                is AdEvent2.AdDisplayEvent.AdReceivedEvent -> {
                    // Only model ads are bound here before showing; other received ads are shown
                    // without binding.
                    if (adResponse.isModelAd) decorator.bind(
                        container,
                        adUx,
                        true
                    )
                    adContainer.showAd()
                }
                is AdEvent2.AdDisplayEvent.AdSizeChangedEvent -> {
                    // The event's new height goes to the binder before the container is shown
                    // again.
                    decorator.bindWithHeight(adContainer, adUx, adResponse.height)
                    adContainer.showAd()
                }
                is AdEvent2.AdError, AdEvent2.AdDisplayEvent.AdFreeEvent -> {
                    // AdFreeEvent is matched by equality rather than a type check; shouldCollapse
                    // picks hiding over the state label.
                    if (adUx.shouldCollapse) adContainer.hide() else adContainer.showStateLabel()
                }
                else -> {}
            }
        }
    }
}
