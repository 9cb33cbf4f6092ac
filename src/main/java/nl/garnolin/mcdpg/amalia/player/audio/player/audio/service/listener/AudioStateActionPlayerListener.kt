/*
 * Turns Media3 player callbacks into AmaliaAudioPlayerStateAction values passed to onAction. The
 * five overrides do not call super, so the inherited logging is skipped for them. Every other
 * callback falls through to the logging base class, where shouldLog returning false means nothing
 * is written.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Holds all Player listeners triggered by the native Player.
 *
 * @param player Media3 [Player] instance to listen to.
 * @param onAction Lambda to bubble up state actions.
 */
internal class AudioStateActionPlayerListener(
    private val player: Player,
    private val onAction: (AmaliaAudioPlayerStateAction) -> Unit
) : AudioLoggingMedia3PlayerListener() {

    override fun shouldLog(): Boolean = false

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // isPlaying comes from the callback, while playbackState and playWhenReady are read from
        // the player at call time, so the action carries all three values together.
        onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(player.playbackState, isPlaying, player.playWhenReady))
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // Only the speed is forwarded; the other fields of PlaybackParameters are not used.
        onAction(AmaliaAudioPlayerStateAction.SetPlaybackSpeed(AmaliaPlayerSpeed(playbackParameters.speed)))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Mirrors onIsPlayingChanged: the new state comes from the callback and the other two
        // values are read from the player.
        onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(playbackState, player.isPlaying, player.playWhenReady))
    }

    override fun onPlayerError(error: PlaybackException) {
        // Only onPlayerError sends an action; onPlayerErrorChanged is not overridden here.
        onAction(AmaliaAudioPlayerStateAction.Error(error))
    }

    override fun onVolumeChanged(volume: Float) {
        onAction(AmaliaAudioPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }
}
