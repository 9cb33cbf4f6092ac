/*
 * Turns one playable's player state changes into analytics events: play, started, pause, resume,
 * seek, ended, error and periodic heartbeats. It acts only while its playable owns the current
 * audio session. A coroutine watching the session flow resets the once-per-ownership play and
 * started flags when ownership moves away. The previous state is kept to suppress repeated pause
 * and ended events and to detect resumes. dispose stops the heartbeat and cancels the coroutine
 * scope.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.player

import androidx.annotation.VisibleForTesting

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerErrorId
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AudioPlayerStateTracker(
  private val playable: AmaliaAudioPlayable,
  private val tracker: AudioPlayerTracker,
  private val currentAudioSessionProvider: CurrentAudioSessionProvider,
  private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
  private val mainDispatcher: CoroutineDispatcher,
) {

  /**
   * Set when the play event is sent, so play is tracked once per ownership period. The session
   * collector clears it.
   */
  @VisibleForTesting
  var playTrackedInCurrentSession = false

  /**
   * The first Playing state after ownership is tracked as started, and later ones can only produce
   * resume.
   */
  @VisibleForTesting
  var startTrackedInCurrentSession = false

  /**
   * Runs both the session collector and the heartbeat on the given dispatcher, and is cancelled in
   * dispose.
   */
  private val coroutineScope = CoroutineScope(mainDispatcher)
  /**
   * Started on Playing, paused on Paused or Completed, and stopped on Stopped.
   */
  private val playbackHeartbeat: PlaybackHeartbeat = PlaybackHeartbeat(coroutineScope, ::onHeartbeat)
  /**
   * Updated only when a state is fully processed, not when onPlayerStateChanged returns early.
   */
  private var lastState: AmaliaAudioPlayerState? = null

  val playableId = playable.playableId

  init {
    coroutineScope.launch {
      currentAudioSessionProvider.currentSessionMutableFlow
        .collect { audioTrackingSession ->
          val audioSharedPlayerOwnerId: String? = audioTrackingSession?.playable?.playableId

          log(this, "Tracking audioSharedPlayerOwnerHolder. ownerId: $audioSharedPlayerOwnerId")
          // Resets when the session ends, because the id is null, or when it moves to another
          // playable. For example, ownership going A, then B, then A gives A a fresh play and
          // started event. A new session for the same playable does not reset the flags.
          if (audioSharedPlayerOwnerId != playableId) {
            playTrackedInCurrentSession = false
            startTrackedInCurrentSession = false
          }
        }
    }
  }

  private fun buildParams(state: AmaliaAudioPlayerState): AudioPlayerCommonModel? {
    val sessionId = currentAudioSessionProvider.currentSession?.sessionId ?: return null

    return trackingParamsProvider.buildParams(playable, sessionId, state)
  }

  private fun onHeartbeat() {
    // A heartbeat before any processed state, or without a session, sends nothing.
    val state = lastState ?: return
    val model = buildParams(state) ?: return
    val heartbeatEvent = AudioPlayerPlayerFactory.createHeartbeatEvent(model)

    tracker.track(heartbeatEvent)
  }

  /**
   * True only when the previous state was Paused or Stopped. The when has no else, so a new state
   * type must be classified here before the code compiles.
   */
  private fun wasPaused(): Boolean {
    return when (lastState?.playbackState) {
      is AmaliaAudioPlayerPlaybackState.Content.Paused, is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> true

      is AmaliaAudioPlayerPlaybackState.Content.Buffering,
      is AmaliaAudioPlayerPlaybackState.Content.Completed,
      is AmaliaAudioPlayerPlaybackState.Content.Error,
      is AmaliaAudioPlayerPlaybackState.Content.Playing,
      is AmaliaAudioPlayerPlaybackState.Content.Seeking,
      is AmaliaAudioPlayerPlaybackState.Inactive.Released,
      is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,

      null,
      -> false

      // No 'else' case -> all types explicitly listed
    }
  }

  /**
   * After this, neither heartbeats nor session-driven flag resets happen.
   */
  fun dispose() {
    playbackHeartbeat.stop()
    coroutineScope.cancel("Tracker Disposed")
  }

  fun onPlayerStateChanged(state: AmaliaAudioPlayerState) {
    val playerOwnerId = currentAudioSessionProvider.currentSession?.playable?.playableId
    val isCurrentOwner = playableId == playerOwnerId
    // Non-owners are ignored entirely, and lastState is left unchanged.
    if (!isCurrentOwner) {
      return
    }

    val trackingModel = buildParams(state) ?: return

    // The play event is always sent before any state-specific event in the same call.
    if (!playTrackedInCurrentSession) {
      playTrackedInCurrentSession = true

      tracker.track(AudioPlayerPlayerFactory.createPlayEvent(trackingModel))
      log(this, "Tracking play event in: $this")
    }

    // Map the playback state to tracking events
    when (val playbackState = state.playbackState) {
      is AmaliaAudioPlayerPlaybackState.Content.Completed -> {
        playbackHeartbeat.pause()

        // Consecutive Completed states produce only one ended event.
        if (lastState?.playbackState !is AmaliaAudioPlayerPlaybackState.Content.Completed) {
          tracker.track(AudioPlayerPlayerFactory.createEndedEvent(trackingModel))
        }
      }

      is AmaliaAudioPlayerPlaybackState.Content.Error -> {
        val errorCode = playbackState.exception.errorCode
        // Only these two exact codes get specific ids, and every other code maps to GENERIC. Each
        // Error state is tracked, including repeats.
        val audioPlayerErrorId = when (errorCode) {
          -12000 -> {
            AudioPlayerErrorId.NOT_ALLOWED
          }

          -11000 -> {
            AudioPlayerErrorId.UNKNOWN_HOST
          }

          else -> {
            AudioPlayerErrorId.GENERIC
          }
        }
        tracker.track(AudioPlayerPlayerFactory.createErrorEvent(trackingModel, audioPlayerErrorId))
      }

      // We use the playback state to track these two
      is AmaliaAudioPlayerPlaybackState.Content.Paused -> {
        playbackHeartbeat.pause()

        if (lastState?.playbackState !is AmaliaAudioPlayerPlaybackState.Content.Paused) {
          tracker.track(AudioPlayerPlayerFactory.createPauseEvent(trackingModel))
        }
      }

      is AmaliaAudioPlayerPlaybackState.Content.Playing -> {
        playbackHeartbeat.startPlaying()

        // If it is not tracked yet, we track the playback as "started"
        if (!startTrackedInCurrentSession) {
          startTrackedInCurrentSession = true
          tracker.track(AudioPlayerPlayerFactory.createStartedEvent(trackingModel))
        } else if (wasPaused()) {
          tracker.track(AudioPlayerPlayerFactory.createResumeEvent(trackingModel))
        }
      }

      is AmaliaAudioPlayerPlaybackState.Content.Seeking -> {
        // Every Seeking state is tracked, with no deduplication.
        tracker.track(AudioPlayerPlayerFactory.createSeekedEvent(trackingModel))
      }

      is AmaliaAudioPlayerPlaybackState.Content.Buffering -> Unit
      is AmaliaAudioPlayerPlaybackState.Inactive.Released -> Unit
      is AmaliaAudioPlayerPlaybackState.Inactive.Stopped -> {
        // Unlike Paused, this stops the heartbeat instead of pausing it. A following Playing still
        // counts as a resume.
        playbackHeartbeat.stop()
      }

      is AmaliaAudioPlayerPlaybackState.Inactive.Unstarted -> Unit
    }
    // Assigned after dispatch, so the checks above compare against the previous state.
    lastState = state
  }

  /**
   * Holds the shared dependencies and creates one tracker per playable.
   */
  internal class Factory(
    private val tracker: AudioPlayerTracker,
    private val currentAudioSessionProvider: CurrentAudioSessionProvider,
    private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
    private val mainDispatcher: CoroutineDispatcher,
  ) {
    fun create(playable: AmaliaAudioPlayable): AudioPlayerStateTracker {
      return AudioPlayerStateTracker(
        playable,
        tracker,
        currentAudioSessionProvider,
        trackingParamsProvider,
        mainDispatcher,
      )
    }
  }
}
