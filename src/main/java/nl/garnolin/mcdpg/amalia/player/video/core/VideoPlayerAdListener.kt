package nl.garnolin.mcdpg.amalia.player.video.core

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A listener for advertisement events and errors.
 *
 * This class implements both the AdEventListener and AdErrorListener interfaces from the IMA SDK
 * and forwards events and errors to the provided callback function.
 *
 * @property onAction Callback function to handle advertisement-related actions.
 */
class VideoPlayerAdListener internal constructor(
    val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    /**
     * Never set to true in this class, so both log calls are off unless this field is changed.
     */
    private var loggingEnabled: Boolean = false
    override fun onAdError(event: AdErrorEvent) {
        if (loggingEnabled) log("AdEvent: $event", event.error)
        // Errors are passed on as actions rather than thrown, so the receiver decides whether
        // playback continues.
        onAction(AmaliaVideoPlayerStateAction.AdError(event))
    }

    override fun onAdEvent(event: AdEvent) {
        if (loggingEnabled) log("AdEvent: $event")
        onAction(AmaliaVideoPlayerStateAction.AdStateChange(event))
    }
}
