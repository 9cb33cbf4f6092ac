/*
 * Looks up an already running player by key through the coordinator, binds it to the fullscreen
 * view, and sets up the controller with it. When the view model is cleared, it detaches the player
 * only from the fullscreen holder. Calls to the VideoController interface go to the injected
 * controller.
 */
package nl.garnolin.mcdpg.amalia.video.ui.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.coordinator.AmaliaVideoPlayerCoordinator
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.DefaultVideoController
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

internal class VideoFullscreenViewModel(
    private val coordinator: AmaliaVideoPlayerCoordinator,
    private val controller: DefaultVideoController,
    private val playerKey: MCDPGVideoPlayerKey
) : ViewModel(), VideoController by controller {

    private var player: AmaliaVideoPlayer? = null

    fun bindView(playable: AmaliaVideoPlayable, view: VideoFullscreenView, onFailure: () -> Unit) {
        val _player = coordinator.findPlayer(playerKey)
        // Binding goes ahead only if the found player has the same media id as the requested
        // playable. Otherwise onFailure runs and nothing is bound or set up.
        if (_player != null && _player.playable.mediaId == playable.mediaId) {
            _player.bind(view)
            controller.setup(viewModelScope, playable, _player)
        } else {
            onFailure()
        }
        player = _player
    }

    override fun onCleared() {
        player?.unbind(AmaliaVideoViewHolder.FULLSCREEN)
    }
}
