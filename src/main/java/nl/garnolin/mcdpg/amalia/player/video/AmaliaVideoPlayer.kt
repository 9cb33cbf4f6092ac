/*
 * Declares the contract for a video player. It exposes read-only state (the current state and a
 * flow of changes, the playable, tracks, video size, the active view holder and the
 * picture-in-picture flag) and commands for playback, seeking, track and quality choice, speed,
 * volume, view binding and teardown. Binding takes a view provider, while unbinding takes a view
 * holder, the same type as activeViewHolder.
 */
package nl.garnolin.mcdpg.amalia.player.video

import androidx.media3.common.VideoSize
import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.player.video.view.AmaliaVideoViewProvider
import java.util.UUID

public interface AmaliaVideoPlayer {
    public val tracks: AmaliaVideoTracks
    public val state: AmaliaVideoPlayerState
    public val stateFlow: Flow<AmaliaVideoPlayerState>
    public val playable: AmaliaVideoPlayable
    public val playerKey: UUID
    public val activeViewHolder: AmaliaVideoViewHolder?
    public val videoSize: VideoSize
    public val isInPipMode: Boolean

    public fun selectTrack(track: AmaliaVideoTrack)
    /**
     * Turns subtitles off without choosing another track; a specific track is chosen through
     * selectTrack.
     */
    public fun disableSubtitleTrack()
    /**
     * Leaves quality to adaptive switching rather than to a fixed track picked with selectTrack.
     */
    public fun selectAdaptiveQuality()
    public fun bind(viewProvider: AmaliaVideoViewProvider)
    public fun unbind(viewHolder: AmaliaVideoViewHolder)
    public fun play()
    public fun pause()
    public fun seek(position: Long)
    public fun seekForward()
    public fun seekBackward()
    public fun seekStop()
    public fun stop()
    /**
     * Takes the same speed type that AmaliaPlaybackSpeedProvider cycles through.
     */
    public fun setPlaybackSpeed(speed: AmaliaPlayerSpeed)
    public fun setVolume(volume: AmaliaPlayerVolume)
    public fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction)
    public fun notifyPipMode(isPipMode: Boolean)
    public fun destroy()
}
