package nl.garnolin.mcdpg.amalia.car.ui.permission

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionState
import nl.garnolin.mcdpg.amalia.car.ui.state.CarConnectionStateRepository
import nl.garnolin.mcdpg.amalia.player.video.permission.AmaliaVideoPlaybackPermissionHandler

/**
 * Handles the playback allowance for the video player.
 * Playback of videos is allowed only when the car is not connected.
 */
internal class PlaybackPermissionHandler(
    private val carConnectionStateRepository: CarConnectionStateRepository,
    private val videoPlaybackPermissionHandler: AmaliaVideoPlaybackPermissionHandler,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Maps each connection state to whether video may play: permitted only while no car is
     * connected.
     */
    private fun updatePlaybackAllowed(state: CarConnectionState) {
        // The when has no else branch, so a new CarConnectionState value will not compile until it
        // is given a permission here.
        val isAllowed = when (state) {
            CarConnectionState.Connected -> false
            CarConnectionState.NotConnected -> true
        }

        videoPlaybackPermissionHandler.setIsPermitted(isPermitted = isAllowed)
    }

    /**
     * Starts listening for car connection state changes and updates the playback permission for the video player accordingly.
     */
    public fun start() {
        // Updates run on mainDispatcher, and each call to start launches a further collector on
        // GlobalScope.
        GlobalScope.launch(mainDispatcher) {
            carConnectionStateRepository.carConnectionState.collect { state ->
                updatePlaybackAllowed(state)
            }
        }
    }
}
