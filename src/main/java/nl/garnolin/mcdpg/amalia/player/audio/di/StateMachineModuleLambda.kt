/*
 * Registers the audio player state reducer and the state machine factory as Koin factories. Each
 * time the state machine factory definition runs, it pulls a new reducer from this registration.
 */
package nl.garnolin.mcdpg.amalia.player.audio.di

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateReducer
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AudioPlayerStateMachineFactory
import org.koin.core.module.Module

internal object StateMachineModuleLambda : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.factory<AmaliaAudioPlayerStateReducer>(definition = AmaliaAudioPlayerStateReducerFactory)
        module.factory<AudioPlayerStateMachineFactory>(definition = AudioPlayerStateMachineFactoryFactory)
    }
}
