package nl.garnolin.mcdpg.amalia.common.compose.player

import J.b_2
import J.c_2
import J.i_2
import J.l_2

import Mh.a_2

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Interaction source that also reports drag start and stop to callbacks, so callers learn about
 * seeking without collecting the flow.
 */
internal class SeekBarInteractionSource(
    private val onStart: a_2,
    private val onStop: a_2,
) : l_2 {
    
    /**
     * With DROP_OLDEST and 16 extra slots, emit never suspends and tryEmit always succeeds, so the
     * oldest interactions are dropped under load.
     */
    override val interactions: MutableSharedFlow<i_2> = MutableSharedFlow(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    private fun onInteraction(interaction: i_2) = when (interaction) {
        is b_2 -> {
            onStart.invoke()
        }
        
        is c_2 -> {
            onStop.invoke()
        }
        
        else -> Unit
    }
    
    override suspend fun emit(interaction: i_2) {
        // Callbacks run before emitting, so onStart and onStop fire even if nothing collects the
        // flow.
        onInteraction(interaction)
        interactions.emit(interaction)
    }
    
    override fun tryEmit(interaction: i_2): Boolean {
        onInteraction(interaction)
        return interactions.tryEmit(interaction)
    }
}
