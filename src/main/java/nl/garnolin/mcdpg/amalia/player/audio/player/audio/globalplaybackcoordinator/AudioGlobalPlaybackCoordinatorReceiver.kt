/*
 * Registers a listener with the shared playback coordinator under the audio key. When the
 * coordinator invokes that listener, it pauses whichever audio player the provider reports as
 * current. Nothing is registered until start is called.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.globalplaybackcoordinator

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaCurrentAudioPlayerProvider
import nl.garnolin.mcdpg.amalia.player.core.coordinator.AmaliaPlayerPlaybackCoordinator

internal class AudioGlobalPlaybackCoordinatorReceiver(
    private val currentAudioPlayerProvider: AmaliaCurrentAudioPlayerProvider,
    private val playerPlaybackCoordinator: AmaliaPlayerPlaybackCoordinator
) {
    private fun pauseAudio() {
        currentAudioPlayerProvider.withCurrentPlayer {
            it.pause()
        }
    }

    fun start() {
        playerPlaybackCoordinator.setListener(
            playerKey = AudioGlobalPlaybackCoordinatorKey.key,
            listener = { pauseAudio() }
        )
    }
}
