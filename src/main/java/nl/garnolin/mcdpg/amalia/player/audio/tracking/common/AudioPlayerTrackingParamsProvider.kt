/*
 * Turns a playable, its tracking session id and the current player state into the common analytics
 * model sent with audio player events. Duration and position come from the playback state's
 * progress and are divided by 1000 into whole seconds. Playback mode and starting method are
 * mapped from domain values, and scene and viewing mode are read from the shared context holder.
 * Those context flags are read while buildParams runs, so the model reflects their values at that
 * moment.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerCommonModel
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerDevice
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerStartingMethod
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerPlayerViewingMode
import nl.garnolin.mcdpg.amalia.analytics.audio.player.AudioPlayerScene
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.player.audio.model.MCDPGAudioPlayerPlaybackMode
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.getDurationOrNull
import nl.garnolin.mcdpg.amalia.player.core.ext.getPositionOrNull

internal class AudioPlayerTrackingParamsProvider(
    private val audioContextHolder: AmaliaAudioPlayerContextHolder,
) {

    fun buildParams(
        playable: AmaliaAudioPlayable,
        sessionId: String,
        state: AmaliaAudioPlayerState
    ): AudioPlayerCommonModel {
        // Null when the playback state carries no progress, in which case getSeconds picks null or
        // 0 instead of a converted value.
        val progress = state.playbackState.getProgressOrNull()
        return AudioPlayerCommonModel(
            isLive = playable.isLive,
            platform = TRACKING_PLAYER_VALUE,
            playerContentId = playable.trackingId,
            playerDuration = progress?.getDurationOrNull().getSeconds(playable),
            playerPlaybackDevice = AudioPlayerDevice.ANDROID,
            playerPlaybackMode = toTrackingPlaybackMode(playable.trackingParameters.playerPlaybackMode),
            playerPlaybackSpeed = state.playerConfigState.speed.format(),
            playerPosition = progress?.getPositionOrNull().getSeconds(playable),
            playerSessionUuid = sessionId,
            playerStartingMethod = toTrackingStartingMethod(playable.trackingParameters.startingMethod),
            playerViewingMode = viewingMode,
            scene = scene,
        )
    }

    // Unknown time is reported as null for live playables and as 0 otherwise
    private fun Long?.getSeconds(playable: AmaliaAudioPlayable): Int? {
        // Example: 65500 goes through toTrackingSeconds and becomes 65, while a null on a live
        // playable stays null.
        return when {
            this != null -> toTrackingSeconds()
            playable.isLive -> null
            else -> 0
        }
    }

    private fun toTrackingPlaybackMode(domainMode: MCDPGAudioPlayerPlaybackMode): AudioPlayerPlayerPlaybackMode =
        when (domainMode) {
            MCDPGAudioPlayerPlaybackMode.PodcastAudioDestination ->
                AudioPlayerPlayerPlaybackMode.NATIVE_OVERLAY

            MCDPGAudioPlayerPlaybackMode.PodcastSingleEmbed ->
                AudioPlayerPlayerPlaybackMode.EMBED_INLINE

            MCDPGAudioPlayerPlaybackMode.PodcastPlaylistEmbed ->
                AudioPlayerPlayerPlaybackMode.EMBED_PLAYLIST

            MCDPGAudioPlayerPlaybackMode.ElveNiaEmbed ->
                AudioPlayerPlayerPlaybackMode.ARTICLE_AUDIO_EMBED

            MCDPGAudioPlayerPlaybackMode.ElveNiaBundle ->
                AudioPlayerPlayerPlaybackMode.AUDIO_BUNDLE

            // Car modes have no tracking counterpart and are reported as UNKNOWN, the same as the
            // Unknown mode.
            MCDPGAudioPlayerPlaybackMode.PodcastCar,
            MCDPGAudioPlayerPlaybackMode.RadioCar ->
                AudioPlayerPlayerPlaybackMode.UNKNOWN

            MCDPGAudioPlayerPlaybackMode.Unknown ->
                AudioPlayerPlayerPlaybackMode.UNKNOWN
        }

    private val scene: AudioPlayerScene
        get() = when {
            // Only the car flag decides the scene, and every other case reports DEFAULT.
            audioContextHolder.isCar -> AudioPlayerScene.CAR
            else -> AudioPlayerScene.DEFAULT
        }

    private val viewingMode: AudioPlayerPlayerViewingMode
        get() =
            when {
                // Anything not fullscreen is reported as STICKY.
                audioContextHolder.isFullscreen -> AudioPlayerPlayerViewingMode.FULLSCREEN
                else -> AudioPlayerPlayerViewingMode.STICKY
            }

    private fun toTrackingStartingMethod(domain: AmaliaAudioTrackingParameters.StartingMethod): AudioPlayerPlayerStartingMethod {
        return when (domain) {
            AmaliaAudioTrackingParameters.StartingMethod.ClickToPlay -> AudioPlayerPlayerStartingMethod.CLICKTOPLAY
            AmaliaAudioTrackingParameters.StartingMethod.AutoPlayNext -> AudioPlayerPlayerStartingMethod.AUTOPLAYNEXT
        }
    }

    /**
     * Integer division truncates, so 1999 becomes 1, and toInt then narrows the Long.
     */
    private fun Long.toTrackingSeconds() = (this / 1000).toInt()

    companion object {
        // Sent as the platform value in every model.
        private const val TRACKING_PLAYER_VALUE = "android"
    }

}
