package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.game.player.gameview.event.model.TransmittableGameEvent

/**
 * Publishes [TransmittableGameEvent] as a StateFlow.
 */
internal class TransmittableGameEventPublisher {
    private val _events: MutableStateFlow<List<TransmittableGameEvent>> = MutableStateFlow(emptyList())
    val events: StateFlow<List<TransmittableGameEvent>> = _events.asStateFlow()

    /**
     * Only call this function when you are done with the events.
     */
    fun markConsumed() {
        // Collectors get the full list each time, so clearing it here keeps events from being
        // handled twice.
        _events.value = emptyList()
    }

    /**
     * @param event will be added at the end of an internal list.
     */
    fun publish(event: TransmittableGameEvent) {
        // Builds a new list instead of mutating, so the StateFlow sees a changed value and emits
        // the whole list so far.
        _events.value = _events.value.plus(element = event)
    }
}
