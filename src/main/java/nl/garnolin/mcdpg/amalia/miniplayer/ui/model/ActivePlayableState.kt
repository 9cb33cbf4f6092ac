package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * Wraps a playable and the player state.
 *
 * @property playable is an [AmaliaAudioPlayable] that this miniplayer state holds for.
 * @property state is the [AmaliaAudioPlayerState] of the miniplayable player.
 */
data class ActivePlayableState(
    val playable: AmaliaAudioPlayable,
    val state: AmaliaAudioPlayerState,
)
