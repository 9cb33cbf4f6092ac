/*
 * Holds the volume and playback speed settings of a video player.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

data class AmaliaVideoPlayerConfigState(
    val volume: AmaliaPlayerVolume,
    val speed: AmaliaPlayerSpeed,
) {
    /**
     * Muted only when the volume equals OFF; any other volume counts as unmuted.
     */
    val isMuted: Boolean
        get() = volume == AmaliaPlayerVolume.OFF

    companion object {
        /**
         * Shared starting settings: volume 1.0f and speed 1.0f.
         */
        val default = AmaliaVideoPlayerConfigState(AmaliaPlayerVolume(1.0f), AmaliaPlayerSpeed(1.0f))
    }
}
