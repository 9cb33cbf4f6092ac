/*
 * Holds a playback-permitted flag in a StateFlow that starts as true and can be observed as a Flow
 * or read directly.
 */
package nl.garnolin.mcdpg.amalia.player.video.permission

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class AmaliaVideoPlaybackPermissionHandler {

    private val mutablePermissionFlow = MutableStateFlow(true)

    val permissionFlow: Flow<Boolean>
        get() = mutablePermissionFlow

    val isPermitted: Boolean
        get() = mutablePermissionFlow.value

    fun setIsPermitted(isPermitted: Boolean) {
        // tryEmit on a MutableStateFlow always succeeds, and an equal value does not re-notify
        // collectors.
        mutablePermissionFlow.tryEmit(isPermitted)
    }

}
