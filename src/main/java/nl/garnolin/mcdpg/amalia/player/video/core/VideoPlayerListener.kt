package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.VideoSize

import androidx.media3.common.text.CueGroup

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
    private val player: Player,
    private val onAction: (AmaliaVideoPlayerStateAction) -> Unit,
    private val onPlayerError: (PlaybackException) -> Unit,
    private val onPlayerLooped: () -> Unit,
    private val onVideoSizeChanged: (VideoSize) -> Unit,
) : Player.Listener {
    /**
     * The playback state is read from the player at the time of the change, so both fields of the
     * action match.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        onAction(AmaliaVideoPlayerStateAction.PlayerStateChange(state = player.playbackState, isPlaying = isPlaying))
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        onAction(AmaliaVideoPlayerStateAction.SetPlaybackSpeed(speed = AmaliaPlayerSpeed(playbackParameters.speed)))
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

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        onVideoSizeChanged.invoke(videoSize)
    }

    override fun onVolumeChanged(volume: Float) {
        onAction(AmaliaVideoPlayerStateAction.SetVolume(volume = AmaliaPlayerVolume(volume)))
    }

    /**
     * Cues are forwarded as given; an empty list clears the subtitles on screen.
     */
    override fun onCues(cueGroup: CueGroup) {
        onAction(
            AmaliaVideoPlayerStateAction.SubtitleCuesChanged(
                subtitleCues = AmaliaSubtitleCues(cueGroup.cues),
            ),
        )
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        // An automatic transition only counts as a loop when looping is on; without that check,
        // moving on to the next item would also be reported as a loop.
        if (player.isLoopingEnabled() && reason == Player.DISCONTINUITY_REASON_AUTO_TRANSITION) {
            onPlayerLooped()
        }
    }
}
