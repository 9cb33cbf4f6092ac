/*
 * Adapts IMA ad events to three callbacks: any ad error calls onError, a STARTED event calls
 * onStarted, and ALL_ADS_COMPLETED calls onCompleted; other event types are ignored. GameAdPlayer
 * passes one instance as both event and error listener.
 */
package nl.garnolin.mcdpg.amalia.game.player.core

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

internal class GameAdPlayerListener(
    private val onStarted: () -> Unit,
    private val onCompleted: () -> Unit,
    private val onError: () -> Unit,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    override fun onAdError(event: AdErrorEvent) {
        onError()
    }

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.STARTED -> onStarted()
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> onCompleted()
            else -> Unit // Other events ignored
        }
    }
}
