/*
 * Wraps a ConnectedAudioPlayer behind the AmaliaAudioPlayer interface, creating it from the
 * controller that the media controller provider hands to its callback. Until that callback has
 * run, every command goes through withPlayer, which logs and drops it. State changes from the
 * connected player are stored for the state getter and re-emitted on stateFlow by coroutines in a
 * scope on the main dispatcher. That scope is cancelled by dispose.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

internal class AmaliaAudioPlayerImpl(
    override val playable: AmaliaAudioPlayable,
    private val mediaControllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    mainDispatcher: CoroutineDispatcher,
) : AmaliaAudioPlayer {

    /**
     * Owns the coroutines that emit states. Once dispose cancels it, connectAudioPlayer creates no
     * connected player, even when the controller callback runs late.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)
    private var connectedAudioPlayer: ConnectedAudioPlayer? = null
    /**
     * Starts as the default state for this playable's mediaId, so state has a value before the
     * connected player reports anything.
     */
    private var currentPlayerState: AmaliaAudioPlayerState =
        AmaliaAudioPlayerStateDefault.createState(playable.mediaId)
    /**
     * With replay = 1, each new collector of stateFlow gets the latest state at once. Nothing is
     * replayed until the first listener callback.
     */
    internal val playerStateFlowMutable: MutableSharedFlow<AmaliaAudioPlayerState> = MutableSharedFlow(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    override val stateFlow: SharedFlow<AmaliaAudioPlayerState> = playerStateFlowMutable.asSharedFlow()

    init {
        connectAudioPlayer()
    }

    private fun connectAudioPlayer() = mediaControllerProvider.withController { mediaController ->
        if (!coroutineScope.isActive) return@withController
        connectedAudioPlayer = connectedAudioPlayerFactory.create(
            playable = playable,
            mediaController = mediaController
        ).apply {
            // The field is set synchronously so state reads the new value at once. The emit runs
            // in a launched coroutine because emit suspends, and with SUSPEND overflow it can wait
            // for slow collectors.
            addStateListener { state ->
                currentPlayerState = state

                coroutineScope.launch {
                    playerStateFlowMutable.emit(state)
                }
            }
        }
    }

    /**
     * Commands issued before connection are not queued. They are lost, and the call returns null.
     */
    private fun <T> withPlayer(block: (ConnectedAudioPlayer) -> T): T? {
        val player = connectedAudioPlayer

        if (player == null) {
            log("Player not yet ready! Aborting action")
            return null
        }
        return block(player)
    }

    override fun dispose() {
        // Cancelling first drops any emits that are still pending.
        coroutineScope.cancel("Player disposed")
        connectedAudioPlayer?.dispose()
    }

    override val state: AmaliaAudioPlayerState
        get() = currentPlayerState

    override fun pause() {
        withPlayer {
            it.pause()
        }
    }

    override fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        withPlayer {
            it.play(startPosition = startPosition)
        }
    }

    override fun seek(positionMillis: Long) {
        withPlayer {
            it.seek(positionMillis = positionMillis)
        }
    }

    override fun setPlaybackSpeed(speed: AmaliaPlayerSpeed) {
        withPlayer {
            // Only the raw value of the speed is passed down.
            it.setPlaybackSpeed(speed = speed.value)
        }
    }

    override fun setVolume(volume: Float) {
        withPlayer {
            it.setVolume(volume = volume)
        }
    }

    override fun stop() {
        withPlayer {
            it.stop()
        }
    }
}
