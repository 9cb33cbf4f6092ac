/*
 * Keeps one state machine per playable mediaId, building it through the factory on first request
 * and reusing it afterwards; dispose tears all of them down and empties the pool.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateMachine
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AudioPlayerStateMachineFactory
import java.util.concurrent.ConcurrentHashMap

internal class AudioPlayerStateMachinePool(private val stateMachineFactory: AudioPlayerStateMachineFactory) {

    private val stateMachines: MutableMap<String, AmaliaAudioPlayerStateMachine> = ConcurrentHashMap()

    fun getAll(): List<AmaliaAudioPlayerStateMachine> {
        return stateMachines.values.toList()
    }

    /**
     * A later playable with the same mediaId gets the stored machine, even if its other fields
     * differ.
     */
    fun getOrCreateStateMachine(playable: AmaliaAudioPlayable): AmaliaAudioPlayerStateMachine =
            stateMachines.getOrPut(key = playable.mediaId) {
                stateMachineFactory.create(playable)
            }

    fun dispose() {
        stateMachines.values.forEach { stateMachine ->
            stateMachine.dispose()
        }
        stateMachines.clear()
    }

}
