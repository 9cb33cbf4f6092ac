/*
 * Defines the contract a video UI uses to drive playback: it reads a state snapshot and collects
 * an event stream, and it issues commands for playback, seeking, track selection, volume and
 * control visibility.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent

interface VideoController {

    val state: VideoState

    val events: Flow<AmaliaVideoEvent>

    fun disableSubtitleTrack()

    fun hideTrackPicker()

    fun isControllingPlayer(): Boolean

    fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction)

    fun notifyPipMode(isInPipMode: Boolean)

    fun pause()

    fun play()

    fun seekBackward()

    fun seekForward()

    /**
     * In DefaultVideoController the fraction is multiplied by the known duration, and the call
     * does nothing when progress is unknown.
     */
    fun seek(fraction: Float)

    fun seekFinished()

    fun selectAdaptiveQuality()

    fun selectTrack(track: AmaliaVideoTrack)

    fun setVolume(volume: AmaliaPlayerVolume)

    fun showQualityPicker(tracks: List<AmaliaVideoTrack.VideoTrack>)

    fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack.SubtitleTrack>)

    fun stop()

    /**
     * By default, showing controls starts an auto-hide.
     */
    fun toggleInterface(autoHide: Boolean = true)

    fun togglePlay()

    fun toggleVolume()
}
