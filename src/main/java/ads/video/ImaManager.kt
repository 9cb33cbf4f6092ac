/*
 * Connects a native ad's VideoState to the IMA SDK. initialize registers the player callback and
 * the lifecycle observer, then requests the ad. When the SDK returns an ads manager, playback
 * starts if autoplay is on and the video is visible. play, pause, mute and unmute carry commands
 * in, while the player's callbacks and the lifecycle write back into the shared state. started
 * tells whether a play call must start the ad or resume it.
 */
package ads.video

import ads.device.AdListener
import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdEvent2
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * A native ad's video: the IMA SDK loads the ad of its VAST tag ([adTag], the XML or its URL) and
 * plays it in [player], the app's own player in this view. Play, pause and mute go to the SDK's ads
 * manager, or, before the SDK has one, to the ad the player has loaded; what the player reports
 * keeps [videoState] current.
 */
@SuppressLint("ViewConstructor")
class ImaManager private constructor(
    context: Context,
    private val listener: AdListener,
    private val videoState: VideoState,
    private val adTag: String?,
    private val autoPlay: Boolean,
    private val lifecycle: Lifecycle,
) : FrameLayout(context), VideoAdPlayer.VideoAdPlayerCallback, DefaultLifecycleObserver {

    /**
     * It shares videoState with this manager and is handed to the ad display container below,
     * which draws into this view.
     */
    val player = VideoAdPlayerImpl(this, videoState)
    /**
     * Stays null until the ads-loaded listener runs, and also when the SDK's event has no manager.
     */
    private var adsManager: AdsManager? = null
    /**
     * Set on the first start, so later plays resume the ad instead of starting it again.
     */
    private var started = false

    companion object {
        /**
         * muted is written into the shared state before construction, so the ad request reads it
         * through isMuted.
         */
        fun create(
            context: Context,
            listener: AdListener,
            videoState: VideoState,
            adTag: String?,
            autoPlay: Boolean,
            muted: Boolean,
            lifecycle: Lifecycle,
        ) = ImaManager(context, listener, videoState.apply { isMuted.value = muted }, adTag, autoPlay, lifecycle)
    }

    /** Asks the SDK for the ad and shows the video. */
    fun initialize() {
        // These registrations happen even without a tag, so player events and lifecycle pauses
        // still reach this view.
        player.addCallback(this)
        lifecycle.addObserver(this)
        // The video counts as shown before any ad is requested, and it stays shown even when the
        // tag is empty.
        videoState.imaManagerShown.value = true
        // A null or blank tag stops here: there is no loader and no request, and adsManager stays
        // null.
        val tag = adTag?.takeIf { it.isNotBlank() } ?: return
        val sdk = ImaSdkFactory.getInstance()
        val loader = sdk.createAdsLoader(context, sdk.createImaSdkSettings(), ImaSdkFactory.createAdDisplayContainer(this, player))
        // A load error only marks the state as failed; the listener gets no ad event for it.
        loader.addAdErrorListener { videoState.isFailed.value = true }
        loader.addAdsLoadedListener { event ->
            adsManager = event.adsManager?.apply {
                // Only clicks go to the listener, as AdClickedEvent; other SDK events are not
                // passed on.
                addAdEventListener { if (it.type == AdEvent.AdEventType.CLICKED) listener.onAdEvent(AdEvent2.AdDisplayEvent.AdClickedEvent) }
                // The IMA ads manager must be initialised before start can play the ad.
                init()
            }
            // Autoplay checks both the flag and visibility when the ad loads. A video that is off
            // screen then is not started until play is called.
            if (autoPlay && videoState.visible.value) play()
        }
        loader.requestAds(sdk.createAdsRequest().apply {
            // A tag that starts with "http" is sent as the ad tag URL; anything else is sent as
            // the ads response itself.
            if (tag.startsWith("http")) setAdTagUrl(tag) else setAdsResponse(tag)
            setAdWillAutoPlay(autoPlay)
            setAdWillPlayMuted(videoState.isMuted.value)
        })
    }

    fun play() {
        // The SDK releases the player (which drops its callbacks) when it gives up on an ad.
        player.addCallback(this)
        val manager = adsManager
        when {
            // Without a manager, the player's current ad is played. With neither a manager nor a
            // current ad, play returns before touching the state.
            manager == null -> player.currentAd?.let(player::playAd) ?: return
            started -> manager.resume()
            else -> manager.start().also { started = true }
        }
        // The flags are set here at once, without waiting for the player's callbacks.
        videoState.isPlaying.value = true
        videoState.isPaused.value = false
    }

    fun pause() {
        // The pause goes to the manager if there is one, otherwise to the player's current ad.
        // With neither, the state is left unchanged.
        adsManager?.pause() ?: player.currentAd?.let(player::pauseAd) ?: return
        videoState.isPaused.value = true
    }

    fun mute() {
        videoState.isMuted.value = true
        // Mute and unmute always go to the player, even when a manager exists, and the state is
        // set first.
        player.muteAd()
    }

    fun unmute() {
        videoState.isMuted.value = false
        player.unmuteAd()
    }

    override fun onAdProgress(ad: AdMediaInfo, progress: VideoProgressUpdate) {
        // The time left never goes below zero: a duration of 15000 at position 15200 gives 0.
        videoState.remainingTimeInMillis.longValue = (progress.durationMs - progress.currentTimeMs).coerceAtLeast(0)
    }

    override fun onPause(ad: AdMediaInfo) {
        videoState.isPaused.value = true
    }

    override fun onResume(ad: AdMediaInfo) {
        videoState.isPaused.value = false
    }

    override fun onEnded(ad: AdMediaInfo) {
        videoState.isPlaying.value = false
        videoState.isCompleted.value = true
    }

    override fun onError(ad: AdMediaInfo) {
        videoState.isFailed.value = true
    }

    override fun onVolumeChanged(ad: AdMediaInfo, percentage: Int) {
        // Only a volume of 0 counts as muted; 1 percent or more counts as unmuted.
        videoState.isMuted.value = percentage == 0
    }

    /**
     * Buffering, content completion, loading and play start change no state.
     */
    override fun onBuffering(ad: AdMediaInfo) = Unit
    override fun onContentComplete() = Unit
    override fun onLoaded(ad: AdMediaInfo) = Unit
    override fun onPlay(ad: AdMediaInfo) = Unit

    override fun onStop(owner: LifecycleOwner) {
        videoState.isInBackground.value = true
        // Going to the background pauses the video. Coming back, in onStart, only clears the flag
        // and does not resume it.
        pause()
    }

    override fun onStart(owner: LifecycleOwner) {
        videoState.isInBackground.value = false
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The manager is destroyed, then the player is released, then this observer is removed, so
        // no later lifecycle event reaches the released player.
        adsManager?.destroy()
        player.release()
        lifecycle.removeObserver(this)
    }
}
