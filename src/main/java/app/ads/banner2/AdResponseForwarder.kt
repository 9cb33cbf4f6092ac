package app.ads.banner2

import ads.device.AdListener
import kotlinx.coroutines.channels.ProducerScope

internal class AdResponseForwarder(
    private val scope: ProducerScope<AdEvent2>,
    private val errorKey: Int,
) : AdListener {

    /**
     * Only the b_2 and m_2 responses are forwarded; trySend results are not checked, so events may
     * be lost.
     */
    override fun onAdResponse(adResponse: be.pellatix.advertising.banner.base.a_2) {
        when (adResponse) {
            is be.pellatix.advertising.banner.base.a_2.b_2 -> scope.trySend(
                AdEvent2.AdError(
                    errorKey
                )
            )

            is be.pellatix.advertising.banner.base.a_2.a_3.m_2 -> {
                scope.trySend(AdEvent2.UnhandledAdClick(adResponse.a()))
            }

            else -> {
                // Other events are ignored
            }
        }
    }
}
