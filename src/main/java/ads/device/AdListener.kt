/*
 * A fun interface, so a lambda can serve as the listener.
 */
package ads.device

import be.pellatix.advertising.banner.base.AdEvent2

/**
 * Receives what happens to an ad (received, shown, clicked, failed ...).
 */
fun interface AdListener {
    fun onAdEvent(adResponse: AdEvent2)
}
