/*
 * Lists the inputs of the video state machine: ad SDK events, subtitle cue changes, player errors,
 * state changes and progress, and requests for pause, seek, volume, speed, stop and release.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import androidx.media3.common.PlaybackException
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Everything that can change an [AmaliaVideoPlayerState]; reduced by the state reducer.
 */
public sealed interface AmaliaVideoPlayerStateAction {

    /**
     * AdError and AdStateChange hold the interactive media ads SDK events unchanged, leaving their
     * reading to the reducer.
     */
    public data class AdError(val event: AdErrorEvent) : AmaliaVideoPlayerStateAction

    public data class AdStateChange(val event: AdEvent) : AmaliaVideoPlayerStateAction

    public data class SubtitleCuesChanged(val subtitleCues: AmaliaSubtitleCues) : AmaliaVideoPlayerStateAction

    /**
     * Player failures arrive as PlayerError, kept separate from AdError, holding Media3's
     * PlaybackException.
     */
    public data class PlayerError(val exception: PlaybackException) : AmaliaVideoPlayerStateAction

    /**
     * [state] is one of the Player.STATE_* values.
     */
    public data class PlayerStateChange(val state: Int, val isPlaying: Boolean) : AmaliaVideoPlayerStateAction

    /**
     * Same fields as the audio Progress action, while the video PlayerStateChange above carries no
     * playWhenReady, unlike the audio one.
     */
    public data class Progress(
        val position: Long,
        val duration: Long,
        val bufferedFraction: Float,
        val isLive: Boolean,
    ) : AmaliaVideoPlayerStateAction

    public data object Pause : AmaliaVideoPlayerStateAction

    public data class Seek(val position: Long) : AmaliaVideoPlayerStateAction

    public data class SetVolume(val volume: AmaliaPlayerVolume) : AmaliaVideoPlayerStateAction

    public data class SetPlaybackSpeed(val speed: AmaliaPlayerSpeed) : AmaliaVideoPlayerStateAction

    public data object Stop : AmaliaVideoPlayerStateAction

    public data object Release : AmaliaVideoPlayerStateAction
}
