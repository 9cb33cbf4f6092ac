/*
 * Converts an audio playable into the auth content subtype that matches its playback type, passing
 * along its auth check ID unchanged.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.auth

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAudioAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlaybackType

internal class AuthAudioContentMapper {
    fun from(playable: AmaliaAudioPlayable): MCDPGAuthContent =
        when (playable.type) {
            AmaliaAudioPlaybackType.Podcast -> MCDPGAudioAuthContent.Podcast(authId = playable.authCheckId)

            AmaliaAudioPlaybackType.Radio -> MCDPGAudioAuthContent.Radio(authId = playable.authCheckId)

            AmaliaAudioPlaybackType.Article -> MCDPGAudioAuthContent.Article(authId = playable.authCheckId)
        }
}
