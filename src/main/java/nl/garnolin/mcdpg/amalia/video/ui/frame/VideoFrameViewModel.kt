/*
 * Keeps one video player per playerKey across view rebinds. bindView looks up the coordinator's
 * player and reuses it when it already holds the same playable; otherwise it destroys and
 * recreates it. Each path then runs controller.setup with viewModelScope, and every
 * VideoController call is delegated to that controller.
 */
package nl.garnolin.mcdpg.amalia.video.ui.frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

internal class VideoFrameViewModel(
    private val coordinator: AmaliaVideoPlayerCoordinator,
    private val controller: DefaultVideoController,
    private val playerKey: MCDPGVideoPlayerKey,
) : ViewModel(), VideoController by controller {

    /**
     * Last player bound; read only in onCleared.
     */
    private var player: AmaliaVideoPlayer? = null

    private fun createAndSetupPlayer(playable: AmaliaVideoPlayable, view: VideoFrameView): AmaliaVideoPlayer =
        coordinator.createPlayer(playerKey, playable, view).apply {
            controller.setup(
                coroutineScope = viewModelScope,
                playable = playable,
                player = this,
            )
        }

    private fun recreateAndSetupPlayer(playable: AmaliaVideoPlayable, view: VideoFrameView): AmaliaVideoPlayer {
        // Drops the old player under playerKey before a new one is created for the same key.
        coordinator.destroyPlayer(playerKey)
        return createAndSetupPlayer(playable, view)
    }

    fun bindView(playable: AmaliaVideoPlayable, view: VideoFrameView) {
        player = when (val existingPlayer = coordinator.findPlayer(playerKey)) {
            null -> createAndSetupPlayer(playable, view)
            else -> when (existingPlayer.playable) {
                playable -> existingPlayer.apply {
                    bind(view)
                    // Setup is repeated on reuse, so the controller is tied to this ViewModel's
                    // scope and the current player.
                    controller.setup(
                        coroutineScope = viewModelScope,
                        playable = playable,
                        player = this,
                    )
                }
                else -> recreateAndSetupPlayer(playable, view)
            }
        }
    }

    override fun onCleared() {
        // Only unbinds the FRAME holder without destroying the player, so the coordinator can
        // still return it to a later bindView.
        player?.unbind(viewHolder = AmaliaVideoViewHolder.FRAME)
    }
}
