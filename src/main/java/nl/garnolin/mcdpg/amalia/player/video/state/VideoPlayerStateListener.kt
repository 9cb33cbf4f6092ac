/*
 * Callback that receives each new video player state; as a fun interface it accepts a lambda.
 */
package nl.garnolin.mcdpg.amalia.player.video.state

import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState

internal fun interface VideoPlayerStateListener {
    fun onStateChange(state: AmaliaVideoPlayerState)
}
