/*
 * Forwards every ad event it receives to Logger2's debug log, which prints only while debug
 * logging is on.
 */
package ads.device

import be.pellatix.advertising.banner.base.AdEvent2

internal object AdFailureLogger : AdListener {

    override fun onAdEvent(adResponse: AdEvent2) {
        Logger2.logDebug(adResponse)
    }
}
