/*
 * Holds the snapshot of a video player that the UI reads: flags, progress, clickout, play button
 * state and track lists. `from` builds the first state from config and playable. `update` then
 * folds each player state into the previous one through `copy`, so fields it does not touch
 * (`isControlsVisible`, `isSubtitlesEnabled`, `trackSheetState`, `isLive`, `isAutoPlay`) carry
 * over unchanged. The getters combine flags to decide which overlays appear. Parceling is
 * hand-written, and `CREATOR` must read fields in exactly the order `writeToParcel` writes them.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import android.os.Parcel
import android.os.Parcelable
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.finiteProgressOrNull
import nl.garnolin.mcdpg.amalia.player.video.ext.subtitleCuesOrNull
import nl.garnolin.mcdpg.amalia.player.video.ext.isBuffering
import nl.garnolin.mcdpg.amalia.player.video.ext.isPaused
import nl.garnolin.mcdpg.amalia.player.video.ext.isPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaAspectRatio
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoClickout
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoStartingMethod
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

data class VideoState(
    val isLive: Boolean = false,
    val isMuted: Boolean = false,
    val isAutoPlay: Boolean = false,
    val isBuffering: Boolean = false,
    val isInPipMode: Boolean = false,
    val isControlsVisible: Boolean = false,
    val isInterfaceEnabled: Boolean = true,
    val isFullscreenEnabled: Boolean = false,
    val isSubtitlesEnabled: Boolean = false,

    val clickout: AmaliaVideoClickout? = null,
    val progress: AmaliaProgress.Finite? = null,
    val subtitleCues: AmaliaSubtitleCues? = null,
    val contentType: AmaliaVideoContentType? = null,

    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Idle,
    val trackSheetState: VideoTrackSheetState = VideoTrackSheetState.Hidden,

    val subtitleTracks: List<AmaliaVideoTrack.SubtitleTrack> = emptyList(),
    val videoTracks: List<AmaliaVideoTrack.VideoTrack> = emptyList()
) : Parcelable {

    /**
     * The clickout is offered only while the interface is enabled and the controls are hidden. It
     * is null whenever the controls are visible, even if `clickout` is set.
     */
    val clickoutOrNull: AmaliaVideoClickout?
        get() = clickout.takeIf { isInterfaceEnabled && !isControlsVisible }
    /**
     * Ad controls ignore `isControlsVisible`. They depend only on the interface being enabled, no
     * buffering, and the content being an ad.
     */
    val showAdControls: Boolean
        get() = isInterfaceEnabled && !isBuffering && contentType == AmaliaVideoContentType.AD
    /**
     * Requires all four conditions. A muted video that was not autoplayed never shows this button.
     */
    val showUnMuteButton: Boolean
        get() = isInterfaceEnabled && !isControlsVisible && isAutoPlay && isMuted
    val showVideoControls: Boolean
        get() = isInterfaceEnabled && isControlsVisible && contentType == AmaliaVideoContentType.VIDEO
    /**
     * Both getters check only the subtype of `playState`. `Playing` counts as playing whatever its
     * flag holds.
     */
    val isPaused: Boolean
        get() = playState is AmaliaPlayButtonState.Idle
    val isPlaying: Boolean
        get() = playState is AmaliaPlayButtonState.Playing

    companion object {

        /**
         * Fields not set here keep their defaults. `isLive` is false when metaData is null,
         * fullscreen is enabled only for a 16:9 playable, and autoplay is true for either the
         * `AutoPlay` or the `AutoPlayNext` starting method.
         */
        fun from(config: AmaliaVideoConfig, playable: AmaliaVideoPlayable): VideoState =
            VideoState(
                isLive = playable.metaData?.isCurrentlyLive ?: false,
                isInterfaceEnabled = config.interfaceEnabled,
                isFullscreenEnabled = playable.aspectRatio == AmaliaAspectRatio.RATIO_16_9,
                isAutoPlay = listOf(
                    AmaliaVideoStartingMethod.AutoPlay,
                    AmaliaVideoStartingMethod.AutoPlayNext
                ).contains(
                    playable.trackingParameters.startingMethod
                )
            )

        /**
         * Declared inside the companion as an extension, so callers need the companion's `update`
         * in scope to call it on a `VideoState`.
         */
        fun VideoState.update(player: AmaliaVideoPlayer, playerState: AmaliaVideoPlayerState): VideoState {
            val isBuffering = playerState.isBuffering
            // Exact float comparison: only a volume of exactly 0f counts as muted, so 0.01f is
            // unmuted.
            val isMuted = playerState.configState.volume.value == 0f
            val isInPipMode = player.isInPipMode
            val finiteProgress = playerState.finiteProgressOrNull
            // A clickout exists only with finite progress and a clickout in the metaData. It
            // appears once the remaining time drops below `timeOffsetMs`. Example: duration 60000,
            // position 55000 gives 5000 remaining, which is below an offset of 10000, so the
            // clickout shows; at position 40000, 20000 remains and it is null.
            val clickout = finiteProgress?.let {
                val potentialClickout = player.playable.metaData?.clickout ?: return@let null
                potentialClickout.takeIf {
                    finiteProgress.duration - finiteProgress.position < it.timeOffsetMs
                }
            }
            // Track lists are replaced from the player on every update, not merged with the
            // previous lists.
            val tracks = player.tracks
            return copy(

                isBuffering = isBuffering,
                isInPipMode = isInPipMode,
                isMuted = isMuted,

                progress = finiteProgress,
                clickout = clickout,
                subtitleCues = playerState.subtitleCuesOrNull,
                contentType = playerState.contentType,

                playState = when {
                    // The `Playing` flag is true only when metaData exists and is not currently
                    // live. Missing metaData yields false.
                    playerState.isPlaying -> AmaliaPlayButtonState.Playing(
                        player.playable.metaData?.isCurrentlyLive == false
                    )
                    // A state that is neither playing nor paused keeps the previous button state
                    // instead of resetting it.
                    playerState.isPaused -> AmaliaPlayButtonState.Idle
                    else -> playState
                },

                subtitleTracks = tracks.subtitleTracks,
                videoTracks = tracks.videoTracks
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VideoState> = object : Parcelable.Creator<VideoState> {
            override fun createFromParcel(parcel: Parcel): VideoState = with(parcel) {
                // Reads mirror `writeToParcel` one for one. Any reordering or added field on one
                // side shifts every later read.
                VideoState(
                    isLive = readInt() != 0,
                    isMuted = readInt() != 0,
                    isAutoPlay = readInt() != 0,
                    isBuffering = readInt() != 0,
                    isInPipMode = readInt() != 0,
                    isControlsVisible = readInt() != 0,
                    isInterfaceEnabled = readInt() != 0,
                    isFullscreenEnabled = readInt() != 0,
                    isSubtitlesEnabled = readInt() != 0,
                    clickout = readParcelable(VideoState::class.java.classLoader),
                    progress = readParcelable(VideoState::class.java.classLoader),
                    subtitleCues = readParcelable(VideoState::class.java.classLoader),
                    contentType = when(readInt()) {
                        // A 0 marker means no content type was written. Otherwise a constant name
                        // follows and is resolved with `valueOf`, which throws if that name no
                        // longer exists in the enum.
                        0 -> null
                        else -> AmaliaVideoContentType.valueOf(readString()!!)
                    },
                    playState = readParcelable(VideoState::class.java.classLoader)!!,
                    trackSheetState = readParcelable(VideoState::class.java.classLoader)!!,
                    subtitleTracks = readInt().let { count ->
                        mutableListOf<AmaliaVideoTrack.SubtitleTrack>().apply {
                            // The count written ahead of the list sets how many track parcelables
                            // are read. A count of 0 yields an empty list.
                            repeat(count) {
                                add(readParcelable(VideoState::class.java.classLoader)!!)
                            }
                        }.toList()
                    },
                    videoTracks = readInt().let { count ->
                        mutableListOf<AmaliaVideoTrack.VideoTrack>().apply {
                            // Same count-prefixed layout as the subtitle tracks, read after them.
                            repeat(count) {
                                add(readParcelable(VideoState::class.java.classLoader)!!)
                            }
                        }.toList()
                    },
                )
            }

            override fun newArray(size: Int): Array<VideoState?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0, reporting no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0
    /**
     * Booleans are written as 1 or 0 ints, in the order `createFromParcel` reads them back with
     * `!= 0`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(if (isLive) 1 else 0)
        writeInt(if (isMuted) 1 else 0)
        writeInt(if (isAutoPlay) 1 else 0)
        writeInt(if (isBuffering) 1 else 0)
        writeInt(if (isInPipMode) 1 else 0)
        writeInt(if (isControlsVisible) 1 else 0)
        writeInt(if (isInterfaceEnabled) 1 else 0)
        writeInt(if (isFullscreenEnabled) 1 else 0)
        writeInt(if (isSubtitlesEnabled) 1 else 0)
        writeParcelable(clickout, flags)
        writeParcelable(progress, flags)
        writeParcelable(subtitleCues, flags)
        // A presence marker precedes the name so null can be told apart on read.
        if (contentType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(contentType.name)
        }
        // These two are read back with `!!`, which matches their non-null property types.
        writeParcelable(playState, flags)
        writeParcelable(trackSheetState, flags)
        // Each list is written as its size followed by that many parcelables, subtitle tracks
        // first.
        writeInt(subtitleTracks.size)
        subtitleTracks.forEach { writeParcelable(it, flags) }
        writeInt(videoTracks.size)
        videoTracks.forEach { writeParcelable(it, flags) }
    }
}
