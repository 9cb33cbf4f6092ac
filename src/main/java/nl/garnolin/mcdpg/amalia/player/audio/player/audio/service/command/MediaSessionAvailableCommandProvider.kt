/*
 * Supplies the command sets that the media session exposes. The notification gets a fixed player
 * set of play/pause, current item and seek within the item. The session set holds every custom
 * action. The Android Auto set adds those same custom commands to Media3's default session and
 * library commands. Every custom command is built by the shared mapper, so its id matches what
 * fromSessionCommand decodes.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command

import androidx.media3.common.Player

import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommands

import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomAction
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

internal class MediaSessionAvailableCommandProvider(
    private val customActionSessionCommandMapper: MediaCustomActionSessionCommandMapper,
) {

    fun getPlayerCommandsForMediaNotification(): Player.Commands =
        Player.Commands
            .Builder()
            .addAll(
                Player.COMMAND_PLAY_PAUSE,
                Player.COMMAND_GET_CURRENT_MEDIA_ITEM,
                Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM,
            ).build()

    fun getAllCustomSessionCommands(): SessionCommands =
        SessionCommands.Builder()
            .apply {
                MediaCustomAction.all.map(customActionSessionCommandMapper::toSessionCommand).forEach(::add)
            }.build()

    fun getSessionCommandsForAndroidAuto(): SessionCommands =
        MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS
            .buildUpon()
            .apply {
                getAllCustomSessionCommands().commands.forEach(::add)
            }.build()
}
