/*
 * Forwards every player state change for one playable to that playable's pooled state tracker.
 * Once the player reports Released, it releases the tracker from the pool. The nested Factory
 * binds the shared pool so each observer only needs its playable.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.observer

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.tracking.AudioPlayerStateTrackerPool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.player.AudioPlayerStateTracker

internal class AudioPlayerTrackingStateObserver(
  private val playable: AmaliaAudioPlayable,
  private val trackingReducerPool: AudioPlayerStateTrackerPool,
) : AmaliaAudioPlayerStateListener {

  /**
   * Fetched once at construction and kept, so this observer still holds the same instance after
   * the pool releases it.
   */
  private val tracker: AudioPlayerStateTracker = trackingReducerPool.get(playable)

  override fun onStateChange(state: AmaliaAudioPlayerState) {
    // The state is forwarded before releasing, so the tracker also processes the Released state
    // itself.
    tracker.onPlayerStateChanged(state)
    val playbackState = state.playbackState
    if (playbackState is AmaliaAudioPlayerPlaybackState.Inactive.Released) {
      trackingReducerPool.release(playable)
    }
  }

  internal class Factory(private val trackingReducerPool: AudioPlayerStateTrackerPool) {
    fun create(playable: AmaliaAudioPlayable): AudioPlayerTrackingStateObserver {
      return AudioPlayerTrackingStateObserver(playable, trackingReducerPool)
    }
  }
}
