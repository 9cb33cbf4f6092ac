/*
 * Builds a tracking props model for the video player from the playable and the player's current
 * state. create reads static facts from the playable (branded and live flags, content and session
 * ids, playback mode, starting method) and live facts from the player (duration, position,
 * subtitles, resolution, viewing mode, speed). Time values pass through toSeconds and fall back to
 * 0 when unknown. For live content the position is wall-clock time since contentStartTime instead
 * of the player's position. The class holds no state, so each call reflects the player at that
 * moment.
 */
package nl.garnolin.mcdpg.amalia.player.video.tracking

import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPlaybackDevice
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerPropsModel
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerStartingMethod
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerSubtitles
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerPlayerViewingMode
import nl.garnolin.mcdpg.amalia.analytics.player.video.VideoPlayerScene
import nl.garnolin.mcdpg.amalia.ext.toSeconds
import nl.garnolin.mcdpg.amalia.player.core.ext.getDurationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.getPositionOrNull
import nl.garnolin.mcdpg.amalia.player.video.core.DefaultVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder

/**
 * Factory for creating [VideoPlayerPlayerPropsModel] from a player and its playable.
 */
internal class VideoPlayerTrackingPropsFactory {

    /**
     * contentStartTime is only read when the playable's metadata marks it as currently live; null
     * there yields a position of 0.
     */
    fun create(player: DefaultVideoPlayer, playable: AmaliaVideoPlayable, contentStartTime: Long?): VideoPlayerPlayerPropsModel {
        val isBrandedContent = isBrandedContent(playable)
        val isLiveBroadcast = isLiveBroadcast(playable)
        val contentId = getContentId(playable)
        val playerSessionId = getSessionId(playable)
        val playbackMode = getPlaybackMode(playable)
        val startingMethod = getStartingMethod(playable)
        val duration = currentDuration(player)
        val position = currentPosition(player, contentStartTime, playable)
        val subtitles = currentSubtitles(player)
        val resolution = currentResolution(player)
        val viewingMode = currentViewingMode(player)
        val speed = currentPlaybackSpeed(player)
        // Device and scene are constants and are not read from the player.
        val playbackDevice = VideoPlayerPlayerPlaybackDevice.ANDROID
        val scene = VideoPlayerScene.DEFAULT

        // playerVisible is always sent as true; it is hardcoded rather than derived from any view.
        return VideoPlayerPlayerPropsModel(
            // General
            playerBrandedContent = isBrandedContent,
            playerContentId = contentId,
            playerDuration = duration,
            playerLiveBroadcast = isLiveBroadcast,
            playerPlaybackDevice = playbackDevice,
            playerPlaybackMode = playbackMode,
            playerPlaybackSpeed = speed,

            // Player
            playerPosition = position,
            playerResolution = resolution,
            playerSessionId = playerSessionId,
            playerStartingMethod = startingMethod,
            playerSubtitles = subtitles,
            playerViewingMode = viewingMode,
            playerVisible = true,
            scene = scene,
        )
    }

    /**
     * Null metadata makes the safe call yield null, and only a true value compares equal, so
     * missing data counts as not branded.
     */
    private fun isBrandedContent(playable: AmaliaVideoPlayable): Boolean {
        return playable.metaData?.isBrandedContent == true
    }

    private fun isLiveBroadcast(playable: AmaliaVideoPlayable): Boolean {
        return playable.metaData?.isCurrentlyLive == true
    }

    private fun getContentId(playable: AmaliaVideoPlayable): String {
        return playable.mediaId.value
    }

    private fun getSessionId(playable: AmaliaVideoPlayable): String {
        return playable.trackingParameters.playerSessionId.value
    }

    /**
     * The when has no else branch, so the compiler requires a branch for every playback mode; a
     * new mode must get a mapping here.
     */
    private fun getPlaybackMode(playable: AmaliaVideoPlayable): VideoPlayerPlayerPlaybackMode {
        return when (playable.trackingParameters.playerPlaybackMode) {
            AmaliaVideoPlayerPlaybackMode.BackgroundVideo -> VideoPlayerPlayerPlaybackMode.BACKGROUNDVIDEO
            AmaliaVideoPlayerPlaybackMode.DestinationOverlay -> VideoPlayerPlayerPlaybackMode.DESTINATION_OVERLAY
            AmaliaVideoPlayerPlaybackMode.NativeOverlay -> VideoPlayerPlayerPlaybackMode.NATIVE_OVERLAY
            AmaliaVideoPlayerPlaybackMode.EmbedInline -> VideoPlayerPlayerPlaybackMode.EMBED_INLINE
        }
    }

    /**
     * Like getPlaybackMode, each starting method needs its own branch or the code will not
     * compile.
     */
    private fun getStartingMethod(playable: AmaliaVideoPlayable): VideoPlayerPlayerStartingMethod {
        return when (playable.trackingParameters.startingMethod) {
            AmaliaVideoStartingMethod.AutoPlay -> VideoPlayerPlayerStartingMethod.AUTOPLAY
            AmaliaVideoStartingMethod.AutoPlayNext -> VideoPlayerPlayerStartingMethod.AUTOPLAYNEXT
            AmaliaVideoStartingMethod.ClickToPlay -> VideoPlayerPlayerStartingMethod.CLICKTOPLAY
        }
    }

    /**
     * Returns the milliseconds from contentStartTime to now on the system clock. For example, a
     * start of 1,000,000 and a current time of 1,090,000 give 90,000. A null start gives 0, and a
     * start time later than now gives a negative value.
     */
    private fun calculateLivePosition(contentStartTime: Long?): Long {
        if (contentStartTime == null) return 0L
        val difference = System.currentTimeMillis() - contentStartTime
        return difference
    }

    /**
     * Null progress or an unknown duration gives 0, so a 0 in the model can mean either unknown or
     * zero length.
     */
    private fun currentDuration(player: DefaultVideoPlayer): Int {
        val duration = player.state.progressOrNull.getDurationOrNull()
        return duration?.toSeconds()?.toInt() ?: 0
    }

    private fun currentSubtitles(player: DefaultVideoPlayer): VideoPlayerPlayerSubtitles {
        // Only the first selected subtitle track is used. No selection or a null locale becomes an
        // empty string, which matches neither prefix and so maps to OFF.
        val locale = player.tracks.subtitleTracks.find { it.isSelected }?.locale ?: ""
        return when {
            // Matching is by prefix, so "nl" and "nl-BE" both report DUTCH. A selected track in
            // any other language reports OFF.
            locale.startsWith("nl") -> VideoPlayerPlayerSubtitles.DUTCH
            locale.startsWith("en") -> VideoPlayerPlayerSubtitles.ENGLISH
            else -> VideoPlayerPlayerSubtitles.OFF
        }
    }

    private fun currentResolution(player: DefaultVideoPlayer): String {
        // Formatted as width "x" height; for example, 1920 and 1080 give "1920x1080".
        return "${player.videoSize.width}x${player.videoSize.height}"
    }

    private fun currentPosition(player: DefaultVideoPlayer, contentStartTime: Long?, playable: AmaliaVideoPlayable): Int {
        // Uses the same isCurrentlyLive check as isLiveBroadcast, so the reported live flag and
        // the choice of position source always agree.
        val isLive = playable.metaData?.isCurrentlyLive == true
        val duration = if (isLive) {
            calculateLivePosition(contentStartTime)
        } else {
            player.state.progressOrNull.getPositionOrNull()
        }
        // Both branches go through the same conversion; a null player position falls back to 0.
        return duration?.toSeconds()?.toInt() ?: 0
    }

    private fun currentViewingMode(player: DefaultVideoPlayer): VideoPlayerPlayerViewingMode {
        return when {
            // PiP is checked first, so a player in picture-in-picture while its fullscreen holder
            // is active reports PIP.
            player.isInPipMode -> VideoPlayerPlayerViewingMode.PIP
            player.activeViewHolder == AmaliaVideoViewHolder.FULLSCREEN -> VideoPlayerPlayerViewingMode.FULLSCREEN
            else -> VideoPlayerPlayerViewingMode.DEFAULT
        }
    }

    private fun currentPlaybackSpeed(player: DefaultVideoPlayer): String {
        // The speed is sent as the string form of its value, not as a number.
        return player.state.configState.speed.value.toString()
    }
}
