/*
 * Builds one AmaliaAudioPlayerImpl for each playable, giving every instance the same controller
 * provider, connected-player factory and main dispatcher that the factory holds.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider

internal class AudioPlayerFactory(
    private val mediaControllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Each call returns a new instance whose init starts connecting at once. The factory keeps no
     * reference to it, so disposing it is up to the caller.
     */
    public fun create(playable: AmaliaAudioPlayable): AmaliaAudioPlayer {
        return AmaliaAudioPlayerImpl(
            playable = playable,
            mediaControllerProvider = mediaControllerProvider,
            connectedAudioPlayerFactory = connectedAudioPlayerFactory,
            mainDispatcher = mainDispatcher
        )
    }
}
