/*
 * Reports queue skip actions, next and previous, as analytics events for a playable. Each public
 * method builds a shared tracking model from the playable's current state-machine state and the
 * active session id, then passes a factory-made event to the tracker. When no session exists,
 * nothing is tracked.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.control

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerFactory
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTracker
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.AudioPlayerTrackingParamsProvider
import nl.garnolin.mcdpg.amalia.player.audio.tracking.common.CurrentAudioSessionProvider

internal class AmaliaAudioPlayerControlTracker(
  private val tracker: AudioPlayerTracker,
  private val trackingParamsProvider: AudioPlayerTrackingParamsProvider,
  private val stateMachinePool: AudioPlayerStateMachinePool,
  private val currentAudioSessionProvider: CurrentAudioSessionProvider,
) {

  /**
   * The state machine is fetched or created before the session check, so a call without a session
   * can still create one. Returns null when there is no current session, and callers then skip
   * tracking.
   */
  private fun buildParams(playable: AmaliaAudioPlayable): AudioPlayerCommonModel? {
    val state = stateMachinePool.getOrCreateStateMachine(playable).state
    val sessionId = currentAudioSessionProvider.currentSession?.sessionId ?: return null

    return trackingParamsProvider.buildParams(playable, sessionId, state)
  }

  /**
   * Tracks skipping to the next audio item in the queue.
   */
  fun onSkipToNextInQueue(playable: AmaliaAudioPlayable) {
    val model = buildParams(playable) ?: return

    val event = AudioPlayerPlayerFactory.createNextEvent(model)
    tracker.track(event)
  }

  /**
   * Tracks skipping to the previous audio item in the queue.
   */
  fun onSkipToPreviousInQueue(playable: AmaliaAudioPlayable) {
    val model = buildParams(playable) ?: return

    val event = AudioPlayerPlayerFactory.createPreviousEvent(model)
    tracker.track(event)
  }
}
