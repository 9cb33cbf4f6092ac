package app.ads.banner2

import ads.device.AdListener
import kotlinx.coroutines.channels.ProducerScope

internal class AdResponseForwarder(
    private val scope: ProducerScope<AdEvent2>,
    private val errorKey: Int,
) : AdListener {

    /**
     * Only the AdError and UnhandledClickEvent responses are forwarded; trySend results are not checked, so events may
     * be lost.
     */
    override fun onAdEvent(adResponse: be.pellatix.advertising.banner.base.AdEvent2) {
        when (adResponse) {
            is be.pellatix.advertising.banner.base.AdEvent2.AdError -> scope.trySend(
                AdEvent2.AdError(
                    errorKey
                )
            )

            is be.pellatix.advertising.banner.base.AdEvent2.AdDisplayEvent.UnhandledClickEvent -> {
                scope.trySend(AdEvent2.UnhandledAdClick(adResponse.url))
            }

            else -> {
                // Other events are ignored
            }
        }
    }
}
