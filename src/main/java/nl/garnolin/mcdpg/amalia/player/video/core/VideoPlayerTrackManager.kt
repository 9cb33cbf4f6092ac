/*
 * Exposes and changes an ExoPlayer's subtitle and video-quality selection, saves each choice
 * through trackStorage, and applies the stored preferences when an instance is created. Creation
 * launches a coroutine that reads the stored locale and bitrate and writes them into the player's
 * track selection parameters. getTracks reads the player's current track groups and maps them
 * through trackMapper. The selection methods rebuild the parameters and then save the choice
 * asynchronously on the same coroutine scope. The stored values "auto" and "off" stand in for a
 * bitrate or a locale and mean adaptive quality and disabled subtitles.
 */
package nl.garnolin.mcdpg.amalia.player.video.core

import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoTrackMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTracks

/**
 * Keeps no selection state of its own; the player's trackSelectionParameters are read and replaced
 * on every change.
 */
internal class VideoPlayerTrackManager(
    private val player: ExoPlayer,
    private val coroutineScope: CoroutineScope,
    private val trackMapper: VideoTrackMapper,
    private val trackStorage: VideoPlayerTrackStorage
) {

    private val subtitleType = C.TRACK_TYPE_TEXT
    private val videoType = C.TRACK_TYPE_VIDEO

    /**
     * Preferences take effect only once this coroutine runs on the scope's dispatcher, so
     * parameters read before then do not yet reflect storage.
     */
    init {
        // Apply the stored subtitle and quality preferences to the player.
        coroutineScope.launch {
            setupPreferredTracks(player)
        }
    }

    fun getTracks(): AmaliaVideoTracks {
        val subtitles = mutableListOf<AmaliaVideoTrack.SubtitleTrack>()
        val videoTracks = mutableListOf<AmaliaVideoTrack.VideoTrack>()
        // The format goes to the mapper only while a video override exists, meaning a manual
        // quality pick is active; otherwise it is null.
        val videoFormat = player.videoFormat?.takeIf { hasActiveVideoTrack(player) }

        for (trackGroup in player.currentTracks.groups) {
            val trackType = trackGroup.type
            when (trackType) {
                subtitleType -> {
                    // Adds one entry per track, where index is the track's position inside its
                    // group.
                    repeat(trackGroup.length) { index ->
                        subtitles.add(trackMapper.mapToSubtitleTrack(index, trackGroup))
                    }
                }

                videoType -> {
                    repeat(trackGroup.length) { index ->
                        videoTracks.add(trackMapper.mapToVideoTrack(index, trackGroup, videoFormat))
                    }
                }

                else -> Unit
            }
        }

        // Sorting by bitrate first lets the name filter keep the highest-bitrate track per name.
        // For example, with "720p" at 3000 and at 2500, only 3000 survives, because Set.add
        // returns false for the duplicate.
        val sortedVideoTracks = videoTracks.sortedByDescending { it.bitrate }
        val uniqueNames = mutableSetOf<String>()
        val uniqueVideoTracks = sortedVideoTracks.filter { uniqueNames.add(it.name) }

        return AmaliaVideoTracks(subtitles, uniqueVideoTracks)
    }

    fun selectTrack(track: AmaliaVideoTrack) {
        when (track) {
            is AmaliaVideoTrack.SubtitleTrack -> selectSubtitleTrack(track)
            is AmaliaVideoTrack.VideoTrack -> selectQualityTrack(track)
        }
    }

    /**
     * Stores "auto", which selectPreferredQualityTrack reads back on the next creation to clear
     * video overrides.
     */
    fun selectAdaptiveQuality() {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            // Remove all video overrides and lift the bitrate cap.
            .clearOverridesOfType(videoType)
            .setMaxVideoBitrate(Int.MAX_VALUE)
            .build()
        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate("auto")
        }
    }

    /**
     * Disables the text type without clearing its override; overrideTrack re-enables it on the
     * next subtitle pick.
     */
    fun disableSubtitleTrack() {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .setTrackTypeDisabled(subtitleType, true)
            .build()
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale("off")
        }
    }

    private fun hasActiveVideoTrack(exoPlayer: ExoPlayer): Boolean =
        exoPlayer.trackSelectionParameters.overrides.keys.any { it.type == videoType }

    /**
     * Each builder step suspends to read storage, and subtitle preferences are applied before
     * quality.
     */
    private suspend fun setupPreferredTracks(exoPlayer: ExoPlayer) {
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
            .buildUpon()
            .selectPreferredSubtitleTrack()
            .selectPreferredQualityTrack()
            .build()
    }

    private suspend fun TrackSelectionParameters.Builder.selectPreferredQualityTrack(): TrackSelectionParameters.Builder {
        val preferredBitrateValue = trackStorage.getPreferredVideoBitrate()
        // On restore, a stored bitrate becomes a cap, not an override. For example, "2500000" lets
        // the player choose any track up to that bitrate. A non-numeric value other than "auto"
        // changes nothing.
        when (preferredBitrateValue) {
            "auto" -> {
                // Drop any video override so the player picks the quality itself.
                clearOverridesOfType(videoType)
            }

            else -> {
                // Cap the video bitrate at the stored preference.
                preferredBitrateValue.toIntOrNull()?.let { bitrate ->
                    setMaxVideoBitrate(bitrate)
                }
            }
        }
        return this
    }

    private suspend fun TrackSelectionParameters.Builder.selectPreferredSubtitleTrack(): TrackSelectionParameters.Builder {
        val preferredSubtitleValue = trackStorage.getPreferredSubtitleLocale()
        // Any value other than "off" is passed on as the preferred text language.
        if (preferredSubtitleValue == "off") {
            setTrackTypeDisabled(subtitleType, true)
        } else {
            setPreferredTextLanguage(preferredSubtitleValue)
        }
        return this
    }

    /**
     * The bitrate is stored as a string so that selectPreferredQualityTrack can parse it with
     * toIntOrNull.
     */
    private fun selectQualityTrack(track: AmaliaVideoTrack.VideoTrack) {
        overrideTrack(videoType, track)
        coroutineScope.launch {
            trackStorage.setPreferredVideoBitrate(track.bitrate.toString())
        }
    }

    private fun selectSubtitleTrack(track: AmaliaVideoTrack.SubtitleTrack) {
        overrideTrack(subtitleType, track)
        coroutineScope.launch {
            trackStorage.setPreferredSubtitleLocale(track.locale)
        }
    }

    /**
     * Clearing first leaves at most one override per type. Re-enabling undoes an earlier
     * disableSubtitleTrack, which would otherwise keep the chosen subtitle hidden.
     */
    private fun overrideTrack(trackType: Int, track: AmaliaVideoTrack) {
        player.trackSelectionParameters = player.trackSelectionParameters
            .buildUpon()
            .clearOverridesOfType(trackType)
            .setTrackTypeDisabled(trackType, false)
            .addOverride(
                TrackSelectionOverride(
                    track.group,
                    track.index
                )
            )
            .build()
    }

    /**
     * Each create call gives the manager a new scope on mainDispatcher, while the mapper and
     * storage are shared across managers.
     */
    class Factory(
        private val mainDispatcher: CoroutineDispatcher,
        private val trackMapper: VideoTrackMapper,
        private val trackStorage: VideoPlayerTrackStorage
    ) {
        fun create(exoPlayer: ExoPlayer): VideoPlayerTrackManager =
            VideoPlayerTrackManager(exoPlayer, CoroutineScope(mainDispatcher), trackMapper, trackStorage)
    }
}
