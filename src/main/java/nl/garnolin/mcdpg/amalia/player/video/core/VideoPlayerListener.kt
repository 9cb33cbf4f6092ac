package nl.garnolin.mcdpg.amalia.player.video.core

import C2.I_2
import C2.J_2
import C2.e0_2

import E2.d_2

import androidx.media3.common.PlaybackException

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.video.ext.isLoopingEnabled
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction

/**
 * A listener for ExoPlayer events.
 *
 * This class implements the Player.Listener interface and forwards various playback events
 * to the provided callback functions.
 *
 * @property player The player instance to which this listener is attached.
 * @property onAction Callback function to handle player actions.
 * @property onPlayerError Callback function to handle player errors.
 * @property onPlayerLooped Callback function to handle player looping events.
 * @property onVideoSizeChanged Callback function to handle video size changes.
 */
class VideoPlayerListener internal constructor(
    private val player: J_2,
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
    private val onPlayerError: (PlaybackException) -> Unit,
    private val onPlayerLooped: () -> Unit,
    private val onVideoSizeChanged: (e0_2) -> Unit,
) : J_2.d_2 {
    /**
     * The playback state is read from the player at the time of the change, so both fields of the
     * action match.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onAction(AmaliaVideoPlayerStateAction.PlayerStateChange(state = player.f(), isPlaying = isPlaying))
    }

    override fun onPlaybackParametersChanged(playbackParameters: I_2) {
        onAction(AmaliaVideoPlayerStateAction.SetPlaybackSpeed(speed = AmaliaPlayerSpeed(playbackParameters.a)))
    }

    /**
     * isPlaying is read live from the player, which may already reflect later changes when this
     * runs.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        onAction(
            AmaliaVideoPlayerStateAction.PlayerStateChange(
                state = playbackState,
                isPlaying = player.isPlaying,
            ),
        )
    }

    /**
     * The error is first turned into an action and only then passed to the separate callback.
     */
    override fun onPlayerError(error: PlaybackException) {
        onAction(AmaliaVideoPlayerStateAction.PlayerError(error))
        onPlayerError.invoke(error)
    }

    override fun onVideoSizeChanged(videoSize: e0_2) {
        onVideoSizeChanged.invoke(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
        onAction(AmaliaVideoPlayerStateAction.SetVolume(volume = AmaliaPlayerVolume(volume)))
    }

    /**
     * Cues are forwarded as given; an empty list clears the subtitles on screen.
     */
    override fun onCues(cueGroup: d_2) {
        onAction(
            AmaliaVideoPlayerStateAction.SubtitleCuesChanged(
                subtitleCues = AmaliaSubtitleCues(cueGroup.a),
            ),
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: J_2.e_2,
        newPosition: J_2.e_2,
        reason: Int,
    ) {
        // An automatic transition only counts as a loop when looping is on; without that check,
        // moving on to the next item would also be reported as a loop.
        if (player.isLoopingEnabled() && reason == J_2.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            onPlayerLooped()
        }
    }
}
