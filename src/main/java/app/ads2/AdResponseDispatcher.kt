/*
 * Sends each ad event on to every listener added through addListener, in the order added; a
 * listener added twice is called twice.
 */
package app.ads2

import ads.device.AdListener
import be.pellatix.advertising.banner.base.AdEvent2

internal class AdResponseDispatcher : AdListener {
    companion object {
        fun create() =
            AdResponseDispatcher()
    }

    private val listeners = mutableListOf<AdListener>()

    override fun onAdEvent(adResponse: AdEvent2) {
        // With no listeners added, the event is simply dropped.
        listeners.forEach { it.onAdEvent(adResponse) }
    }

    fun addListener(listener: AdListener) {
        listeners.add(listener)
    }
}
