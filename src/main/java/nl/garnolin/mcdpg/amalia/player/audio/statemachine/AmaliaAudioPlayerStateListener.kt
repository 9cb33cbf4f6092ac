/*
 * A single-method callback that receives an audio player state; it can be written as a Kotlin
 * lambda.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

internal fun interface AmaliaAudioPlayerStateListener {

    fun onStateChange(state: AmaliaAudioPlayerState)
}
