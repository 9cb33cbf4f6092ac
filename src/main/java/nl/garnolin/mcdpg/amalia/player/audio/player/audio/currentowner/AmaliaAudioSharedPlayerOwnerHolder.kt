/*
 * Keeps the playable that currently owns the shared audio player in a state flow that starts at
 * null. The property setter writes the flow and the getter reads it, so observers of
 * currentOwnerFlow see owner changes.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

/**
 * Holds the current Audio Player Owner.
 */
class AmaliaAudioSharedPlayerOwnerHolder {

    private val currentOwnerFlowMutable = MutableStateFlow<AmaliaAudioPlayable?>(null)
    val currentOwnerFlow: StateFlow<AmaliaAudioPlayable?> = currentOwnerFlowMutable.asStateFlow()

    var currentOwner: AmaliaAudioPlayable?
        get() = currentOwnerFlow.value
        set(value) {
            currentOwnerFlowMutable.value = value
        }

    /**
     * Null when no owner is set.
     */
    val currentOwnerId: String?
        get() = currentOwner?.playableId
}
