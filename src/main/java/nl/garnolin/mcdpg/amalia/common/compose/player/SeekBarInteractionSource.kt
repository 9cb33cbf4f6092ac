/*
 * Wraps an interaction source so that a seek bar drag reports its start and stop through
 * callbacks. Both emit paths run the matching callback first and then forward the interaction to a
 * shared flow, so collectors still get drag, press and other events.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SeekBarInteractionSource(
    private val onStart: () -> Unit,
    private val onStop: () -> Unit,
) : MutableInteractionSource {
    
    /**
     * With 16 extra slots and DROP_OLDEST, emitting never suspends and tryEmit always returns
     * true, while a slow collector loses the oldest events.
     */
    override val interactions: MutableSharedFlow<Interaction> = MutableSharedFlow(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    
    private fun onInteraction(interaction: Interaction) = when (interaction) {
        is DragInteraction.Start -> {
            onStart.invoke()
        }
        
        is DragInteraction.Stop -> {
            onStop.invoke()
        }
        
        else -> Unit
    }
    
    override suspend fun emit(interaction: Interaction) {
        onInteraction(interaction)
        interactions.emit(interaction)
    }
    
    override fun tryEmit(interaction: Interaction): Boolean {
        onInteraction(interaction)
        return interactions.tryEmit(interaction)
    }
}
