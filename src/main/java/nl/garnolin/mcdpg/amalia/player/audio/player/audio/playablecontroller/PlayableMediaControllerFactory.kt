package nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller

import androidx.media3.session.MediaController

import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool

/**
 * Each created controller shares the same owner holder and state machine pool, so ownership checks
 * agree across controllers.
 */
internal class PlayableMediaControllerFactory(
    private val sharedPlayerOwner: AmaliaAudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val stateMachinePool: AudioPlayerStateMachinePool
) {
    /**
     * Creates a controller that will be limited to perform all events only if the inner
     * @param playable [AmaliaAudioPlayable] is currently installed in the player.
     */
    fun create(playable: AmaliaAudioPlayable, mediaController: MediaController) =
        PlayableMediaController(
            playable,
            mediaController,
            sharedPlayerOwner,
            playableMediaItemMapper,
            stateMachinePool
        )
}
