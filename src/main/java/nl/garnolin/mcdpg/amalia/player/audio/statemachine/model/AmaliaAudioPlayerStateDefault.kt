/*
 * Gives each new audio playable, keyed by mediaId, its starting state. Every call builds a fresh
 * instance, so playables never share a state object.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

internal object AmaliaAudioPlayerStateDefault {

    /**
     * A playable starts unstarted, at full volume and normal speed.
     */
    fun createState(mediaId: String): AmaliaAudioPlayerState = AmaliaAudioPlayerState(
        mediaId = mediaId,
        playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted,
        playerConfigState = AmaliaAudioPlayerConfigState(
            volume = AmaliaPlayerVolume.ON,
            speed = AmaliaPlayerSpeed(1f),
        ),
    )
}
