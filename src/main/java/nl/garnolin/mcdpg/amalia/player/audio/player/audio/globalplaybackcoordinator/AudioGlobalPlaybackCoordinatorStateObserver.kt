/*
 * Reports audio playback to the shared playback coordinator, under the same key the receiver
 * registers its listener with. Each state change is checked, and a play-when-ready playback state
 * triggers a notifyPlay call. The Factory only binds the coordinator so instances can be created
 * later.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator

internal class AudioGlobalPlaybackCoordinatorStateObserver(
    private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator
) : AmaliaAudioPlayerStateListener {

    class Factory(private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator) {
        fun create(): AudioGlobalPlaybackCoordinatorStateObserver {
            return AudioGlobalPlaybackCoordinatorStateObserver(playerPlaybackCoordinator)
        }
    }

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        val isPlaying = state.playbackState.isPlayWhenReady()
        // Non-playing states send nothing, while every state change that is still play-when-ready
        // notifies again, so one playback session can notify more than once.
        if (isPlaying) {
            playerPlaybackCoordinator.notifyPlay(playerKey = AudioGlobalPlaybackCoordinatorKey.key)
        }
    }
}
