package nl.garnolin.mcdpg.amalia.audio.playback.intent

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.playercoordinator.AmaliaAudioPlayerCoordinator

/**
 * Starts immediate audio playback.
 */
public class AudioLauncherPlayer internal constructor(
    /** Reference to the [CoroutineDispatcher] used for the player operations. */
    private val mainDispatcher: CoroutineDispatcher,

    /** Reference to the [AmaliaAudioPlayerCoordinator]. */
    private val playerCoordinator: AmaliaAudioPlayerCoordinator,
) {

    /**
     * Play a given audio using a player obtained from the [AmaliaAudioPlayerCoordinator],
     * disposing that player right after playback has been started.
     * @param playable The audio to play.
     * @param startPosition The start position to start audio playback.
     */
    public suspend fun play(
        playable: AmaliaAudioPlayable,
        startPosition: AmaliaAudioPlayerStartPosition,
    ): Unit = withContext(mainDispatcher) {
        // getPlayer is opted into the internal launcher API, so this class is the sanctioned entry
        // point for obtaining a coordinator player directly.
        @OptIn(AmaliaInternalLauncherApi::class)
        val player = playerCoordinator.getPlayer(playable)

        // Playback is started before disposal; reversing these two calls would release the player
        // before it could start the audio.
        player.play(startPosition)

        // The player is disposed as soon as play returns, so this handle must not be kept or
        // reused by callers.
        player.dispose()
    }
}
