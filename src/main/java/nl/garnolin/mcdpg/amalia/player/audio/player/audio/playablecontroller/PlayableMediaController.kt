/*
 * Wraps a Media3 MediaController for one playable and gates commands on whether that playable owns
 * the shared player, comparing the holder's owner id with the playable's id. Play is the
 * exception: it either resumes the current owner or loads this playable's media item, taking
 * volume and start position from the playable's state machine in the pool. The other commands run
 * only while owned and report whether they ran.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.playablecontroller

import androidx.media3.session.MediaController

import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getFiniteProgressOrNull
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * A wrapper around a Media3 [MediaController] that makes sure all actions are expected to be performed only if
 * the underlying player currently corresponds to the provided [playable].
 *
 * @param playable A playable that should correspond to all events sent to the inner controller (all actions are
 * expected to perform in relation to this playable).
 * @param mediaController A controller to the underlying service.
 */
internal class PlayableMediaController(
    private val playable: AmaliaAudioPlayable,
    private val mediaController: MediaController,
    private val sharedPlayerOwner: AmaliaAudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val stateMachinePool: AudioPlayerStateMachinePool
) {

    /**
     * Whether rejected actions are logged when the caller doesn't say otherwise.
     */
    private val logRejectedRequestsDefault = false
    /**
     * Mapped once when the controller is built and reused by every play that loads the item.
     */
    private val mediaItem = playableMediaItemMapper.toMediaItem(playable)
    /**
     * Read from the holder on each access, so ownership checks see the current owner rather than a
     * snapshot.
     */
    private val ownerId: String?
        get() = sharedPlayerOwner.currentOwnerId

    fun ownsSharedPlayer(): Boolean {
        return ownerId == playable.playableId
    }

    @Suppress("MemberVisibilityCanBePrivate")
    enum class ActionOutcome {
        SuccessfullyPerformed,
        Rejected
    }

    @Suppress("UNUSED")
    fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        val currentOwner = sharedPlayerOwner.currentOwner
        // Resume compares the owner object with the playable by equality, whereas ownsSharedPlayer
        // compares ids.
        val isResume = currentOwner == playable

        if (isResume) {
            // Resuming sets no media item and calls no prepare, so the loaded item and its
            // position are kept.
            mediaController.play()
        } else {
            val stateMachine = stateMachinePool.getOrCreateStateMachine(playable)
            val actualStartPosition = resolveStartPosition(startPosition, currentOwner)

            // The start position is stored on the state machine; the media controller is not asked
            // to seek here.
            stateMachine.startPosition = actualStartPosition
            // This stop only acts if this playable already owns the shared player; otherwise it is
            // rejected silently and another owner's item is simply replaced by setMediaItem below.
            stop()

            // Volume comes from the state machine's config, so a newly loaded item starts at the
            // playable's stored volume.
            val config = stateMachine.state.playerConfigState
            mediaController.setVolume(config.volume.value)
            mediaController.setMediaItem(mediaItem)
            mediaController.prepare()
            mediaController.play()
        }
    }

    @Suppress("unused")
    fun pause(): ActionOutcome = runIfOwnsSharedPlayer("pause", action = mediaController::pause)

    @Suppress("unused")
    fun stop(): ActionOutcome = runIfOwnsSharedPlayer("stop") {
        mediaController.stop()
        // Clearing the items after stopping means a later play must set and prepare the item
        // again.
        mediaController.clearMediaItems()
    }

    @Suppress("unused")
    fun setPlaybackSpeed(speed: Float): ActionOutcome {
        return runIfOwnsSharedPlayer("setPlaybackSpeed", action = { mediaController.setPlaybackSpeed(speed) })
    }

    @Suppress("UNUSED")
    fun seekTo(positionMillis: Long): ActionOutcome {
        return runIfOwnsSharedPlayer("seekTo", action = { mediaController.seekTo(positionMillis) })
    }

    @Suppress("unused")
    fun setVolume(volume: Float): ActionOutcome {
        return runIfOwnsSharedPlayer("setVolume", action = { mediaController.setVolume(volume) })
    }

    /**
     * The playable parameter is the current owner, shadowing the property. The requested position
     * is kept unless this controller owns the shared player and an owner exists; then that owner's
     * finite progress wins, e.g. progress at 42000 ms gives ResumeFrom(42000) whatever was
     * requested.
     */
    private fun resolveStartPosition(
        position: AmaliaAudioPlayerStartPosition,
        playable: AmaliaAudioPlayable?
    ): AmaliaAudioPlayerStartPosition {
        if (!ownsSharedPlayer() || playable == null) return position

        val stateMachine = stateMachinePool.getOrCreateStateMachine(playable)
        val progress = stateMachine.state.getFiniteProgressOrNull()

        return progress?.position?.let {
            AmaliaAudioPlayerStartPosition.ResumeFrom(it)
        } ?: position
    }

    /**
     * Runs the action only while owned and returns the outcome; a rejected call leaves the player
     * untouched. No caller here passes logRejectedRequests, so with its default of false,
     * rejections are not logged.
     */
    private fun runIfOwnsSharedPlayer(
        name: String,
        logRejectedRequests: Boolean = logRejectedRequestsDefault,
        action: () -> Unit
    ) = if (ownsSharedPlayer()) {
        action()
        ActionOutcome.SuccessfullyPerformed
    } else {
        if (logRejectedRequests) {
            log(
                """
                        Rejected action: $name.
                        Controller is currently owned by: $ownerId, not: ${playable.playableId}
                    """.trimIndent()
            )
        }
        ActionOutcome.Rejected
    }
}
