/*
 * Carries out a decoded custom action on the given player. The actions are seeking forward,
 * seeking back, or stepping the playback speed to the next value from the speed provider. It acts
 * only when the current media item maps to a playable.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

import androidx.media3.common.Player

import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlaybackSpeedProvider
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class MediaCustomActionHandler(
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
) {

    fun handle(
        customAction: MediaCustomAction,
        player: Player,
    ) {
        val playable = player.currentMediaItem?.let(playableMediaItemMapper::toPlayable)

        // This also covers the case where the player has no current item at all, so nothing is
        // done on an empty player.
        if (playable == null) {
            log("MediaCustomActionHandler currently only supports audio playables")
            return
        }

        when (customAction) {
            MediaCustomAction.Forward -> player.seekForward()
            MediaCustomAction.Rewind -> player.seekBack()
            MediaCustomAction.Speed -> {
                val speed = AmaliaPlayerSpeed(player.playbackParameters.speed)
                // The player's current speed is wrapped so the provider can choose the step that
                // follows it. The result is written back as a raw float.
                val newSpeed = AmaliaPlaybackSpeedProvider.getNextPlaybackSpeed(speed)
                player.setPlaybackSpeed(newSpeed.value)
            }
        }
    }
}
