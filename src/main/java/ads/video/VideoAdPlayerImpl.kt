/*
 * Plays IMA video ads inside a FrameLayout by creating one VideoView per loaded ad, and reports
 * lifecycle, progress and volume to the registered IMA callbacks. loadAd builds and attaches the
 * view and marks the player LOADED. playAd then either wires the prepare, completion and error
 * listeners or resumes from a pause, and starts a 100 ms progress timer. stopAd removes the view
 * and returns to IDLE. Audio focus follows the shared VideoState mute and background flags, and
 * the furthest position seen lets a re-prepared player seek back to where it was.
 */
package ads.video

import ads.device.Logger2
import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import factory.TimerFactory
import factory.VideoViewFactory
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CopyOnWriteArrayList

class VideoAdPlayerImpl
constructor(
  private val adVideoContainer: FrameLayout,
  private val videoState: VideoState,
  private val videoViewFactory: VideoViewFactory = VideoViewFactory,
  private val timerFactory: TimerFactory = TimerFactory
) : VideoAdPlayer {

  private val context: Context = adVideoContainer.context

  // Lazy, so the system service is looked up only when volume or focus is first needed.
  private val audioManager by lazy { context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

  private var videoView: VideoView? = null

  // Set in onPrepared and cleared on error; until then muteAd and unmuteAd change no volume but
  // still notify callbacks.
  private var mediaPlayer: MediaPlayer? = null

  private var timer: Timer? = null

  private var audioFocusRequest: AudioFocusRequest? = null

  // Milliseconds from the prepared MediaPlayer; stays 0 before preparation, so early progress
  // updates report a duration of 0.
  private var duration = 0
  // Furthest playback point in ms; read by onPrepared to decide whether to seek instead of
  // starting from zero.
  private var position = 0L

  private val callbacks = CopyOnWriteArrayList<VideoAdPlayerCallback>()

  var currentAd: AdMediaInfo? = null
    private set

  enum class PlayerState {
    IDLE,
    LOADED,
    PLAYING,
    PAUSED
  }

  private var state = PlayerState.IDLE

  private fun notifyEnded(adMediaInfo: AdMediaInfo) {
    // Reset so the next prepared ad starts at the beginning rather than seeking.
    position = 0
    callbacks.forEach { callback -> callback.onEnded(adMediaInfo) }
  }

  // errorCode is not passed on; returning true tells MediaPlayer the error was handled, so its
  // completion listener is not called as well.
  private fun notifyError(errorCode: Int, adMediaInfo: AdMediaInfo): Boolean {
    callbacks.forEach { callback -> callback.onError(adMediaInfo) }
    return true
  }

  private fun notifyAdProgress(adProgress: VideoProgressUpdate, adMediaInfo: AdMediaInfo) {
    callbacks.forEach { callback -> callback.onAdProgress(adMediaInfo, adProgress) }
  }

  private fun notifyVolumeChanged(adMediaInfo: AdMediaInfo, percentage: Int) {
    callbacks.forEach { callback -> callback.onVolumeChanged(adMediaInfo, percentage) }
  }

  // A running timer is kept, so repeated calls add no second task; the task keeps the adMediaInfo
  // from the first call and runs on the Timer's own thread.
  private fun startProgressTimer(adMediaInfo: AdMediaInfo) {
    if (timer == null) {
      timer = timerFactory.create()
      val progressUpdate: TimerTask =
        object : TimerTask() {
          override fun run() {
            val adProgress = getAdProgress()
            notifyAdProgress(adProgress, adMediaInfo)
          }
        }
      // First tick after 100 ms, then every 100 ms.
      timer?.schedule(progressUpdate, 100, 100)
    }
  }

  override fun addCallback(callback: VideoAdPlayerCallback) {
    if (callbacks.contains(callback)) {
      Logger2.logDebug("The callback provided is already added. Not adding it again.")
      return
    }
    callbacks.add(callback)
  }

  // A null view or a thrown exception gives 0, which never beats the stored value.
  override fun getAdProgress(): VideoProgressUpdate {
    val position: Long =
      try {
        videoView?.currentPosition?.toLong() ?: 0L
      } catch (e: Exception) {
        0L
      }
    // Only report forward progress; keep the furthest position seen so far.
    if (position > this.position) {
      this.position = position
      return VideoProgressUpdate(position, duration.toLong())
    }
    return VideoProgressUpdate(this.position, duration.toLong())
  }

  override fun getVolume(): Int {
    // Integer maths: volume 7 of a 15 maximum gives 700 / 15 = 46.
    return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 /
      audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
  }

  override fun loadAd(adMediaInfo: AdMediaInfo, podInfo: AdPodInfo) {
    videoView =
      videoViewFactory.create(context).apply {
        layoutParams =
          FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER
          )

        setVideoURI(Uri.parse(adMediaInfo.url))
      }

    // Index 0 puts the video beneath any other children of the container.
    adVideoContainer.addView(videoView, 0)
    currentAd = adMediaInfo
    state = PlayerState.LOADED
    updateAudioFocus()
  }

  override fun pauseAd(adMediaInfo: AdMediaInfo) {
    videoView?.pause()
    state = PlayerState.PAUSED
    callbacks.forEach { callback -> callback.onPause(adMediaInfo) }
    stopProgressTimer()
  }

  override fun playAd(adMediaInfo: AdMediaInfo) {
    when (state) {
      PlayerState.IDLE -> {}
      // Playback does not start here; the prepared listener starts or seeks the MediaPlayer once
      // it is ready.
      PlayerState.LOADED -> {
        updateAudioFocus()
        videoView?.setOnPreparedListener { mp -> onPrepared(mp) }
        videoView?.setOnCompletionListener { mp -> onCompletion(adMediaInfo, mp) }
        videoView?.setOnErrorListener { mp, what, extra -> handleError(adMediaInfo, mp, what, extra) }
      }
      PlayerState.PAUSED -> {
        updateAudioFocus()
        videoView?.start()
        callbacks.forEach { callback -> callback.onResume(adMediaInfo) }
      }
      PlayerState.PLAYING -> {}
    }
    // Runs for every state, so IDLE and PLAYING also end up PLAYING with a timer.
    startProgressTimer(adMediaInfo)
    state = PlayerState.PLAYING
  }

  // Only callbacks are dropped; the view and timer stay until stopAd.
  override fun release() {
    callbacks.clear()
  }

  override fun removeCallback(callback: VideoAdPlayerCallback) {
    callbacks.remove(callback)
  }

  // currentAd and position are left as they are.
  override fun stopAd(info: AdMediaInfo) {
    stopProgressTimer()
    videoView?.stopPlayback()
    adVideoContainer.removeView(videoView)
    videoView = null
    state = PlayerState.IDLE
  }

  fun stopProgressTimer() {
    timer?.let {
      it.cancel()
      // Cleared so the next startProgressTimer creates a fresh timer.
      timer = null
    }
  }

  fun unmuteAd() {
    currentAd?.let { ad ->
      mediaPlayer?.setVolume(1f, 1f)
      notifyVolumeChanged(ad, 100)
    }
    // Focus is recomputed from VideoState after unmuting; muteAd leaves focus unchanged.
    updateAudioFocus()
  }

  fun muteAd() {
    currentAd?.let { ad ->
      mediaPlayer?.setVolume(0f, 0f)
      notifyVolumeChanged(ad, 0)
    }
  }

  fun updateAudioFocus() {
    // Without a view no focus is requested or abandoned.
    videoView ?: return
    if (videoState.isMuted.value || videoState.isInBackground.value) {
      abandonAudioFocus()
    } else {
      requestAudioFocus()
    }
  }

  @Suppress("DEPRECATION")
  private fun abandonAudioFocus() {
    // From API 26 the VideoView is told not to take focus itself and the held request is
    // abandoned; earlier versions abandon focus directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      videoView?.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
      audioFocusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
    } else {
      audioManager.abandonAudioFocus(null)
    }
  }

  @Suppress("DEPRECATION")
  private fun requestAudioFocus() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Each request replaces the stored one, which abandonAudioFocus later gives up.
      val audioFocusRequest: AudioFocusRequest =
        AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build()
      this.audioFocusRequest = audioFocusRequest
      audioManager.requestAudioFocus(audioFocusRequest)
    } else {
      audioManager.requestAudioFocus(
        null,
        AudioManager.STREAM_MUSIC,
        AudioManager.AUDIOFOCUS_GAIN
      )
    }
  }

  private fun onPrepared(mediaPlayer: MediaPlayer) {
    this.mediaPlayer = mediaPlayer
    duration = mediaPlayer.duration
    // A saved position means resuming: seek first and start in onSeekComplete; from API 26
    // SEEK_CLOSEST lands on the exact time.
    if (position > 0) {
      mediaPlayer.setOnSeekCompleteListener { mp -> onSeekComplete(mp) }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST)
      } else {
        mediaPlayer.seekTo(position.toInt())
      }
    } else {
      mediaPlayer.start()
    }

    // Mute is applied here because mediaPlayer has only now been set.
    if (videoState.isMuted.value) {
      muteAd()
    }
  }

  private fun onSeekComplete(mediaPlayer: MediaPlayer) {
    // Starts only if VideoState says playing and not paused.
    if (!videoState.isPaused.value && videoState.isPlaying.value) {
      mediaPlayer.start()
    }
  }

  private fun onCompletion(adMediaInfo: AdMediaInfo, mediaPlayer: MediaPlayer) {
    // Clearing currentAd makes muteAd and unmuteAd do nothing until the next loadAd.
    currentAd = null
    notifyEnded(adMediaInfo)
  }

  private fun handleError(
    adMediaInfo: AdMediaInfo,
    mediaPlayer: MediaPlayer,
    what: Int,
    extra: Int
  ): Boolean {
    // Dropped so later volume calls skip the failed player.
    this.mediaPlayer = null
    return notifyError(what, adMediaInfo)
  }

  companion object
}
