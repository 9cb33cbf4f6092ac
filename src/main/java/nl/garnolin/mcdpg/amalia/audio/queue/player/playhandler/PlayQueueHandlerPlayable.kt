/*
 * Starts playback for a queue item that already carries a playable. It builds tracking parameters
 * from the starting method and playback mode, attaches them to the item's playable, asks the
 * coordinator for a player, and plays from the beginning.
 */
package nl.garnolin.mcdpg.amalia.audio.queue.player.playhandler

import nl.garnolin.mcdpg.amalia.audio.queue.model.AmaliaAudioQueueItem
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

internal class PlayQueueHandlerPlayable(
    private val playerCoordinator: AmaliaAudioPlayerCoordinator
) {

    fun handle(queueItem: AmaliaAudioQueueItem.Playable, startingMethod: AmaliaAudioTrackingParameters.StartingMethod, playerPlaybackMode: MCDPGAudioPlayerPlaybackMode) {
        val trackingParameters = AmaliaAudioTrackingParameters(
            startingMethod = startingMethod,
            playerPlaybackMode = playerPlaybackMode
        )
        // The tracking parameters are set on the result of copy, and only that result is handed to
        // the coordinator.
        queueItem.playable.copy(trackingParameters = trackingParameters).let { playable ->
            playerCoordinator.getPlayer(playable).also { player ->
                player.play(AmaliaAudioPlayerStartPosition.Beginning)
                // dispose is called straight after play, and the handler keeps no reference to the
                // player once this returns.
                player.dispose()
            }
        }
    }
}
