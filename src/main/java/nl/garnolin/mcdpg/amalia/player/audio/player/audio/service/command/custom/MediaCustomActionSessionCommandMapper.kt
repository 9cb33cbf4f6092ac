/*
 * Converts between custom actions and Media3 session commands, using the action id as the custom
 * action string with empty extras. Unknown ids map back to null.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom

import android.os.Bundle

import androidx.media3.session.SessionCommand

internal class MediaCustomActionSessionCommandMapper {

    fun fromSessionCommand(command: SessionCommand): MediaCustomAction? = MediaCustomAction.fromId(command.customAction)

    fun toSessionCommand(action: MediaCustomAction) =
        SessionCommand(
            action.id,
            Bundle.EMPTY,
        )
}
