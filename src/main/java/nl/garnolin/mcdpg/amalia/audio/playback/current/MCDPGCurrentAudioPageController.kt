/*
 * Tracks whether the current-audio page is open as a StateFlow that starts at false. open and
 * close set the flag, and observers read it through isOpenState.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class MCDPGCurrentAudioPageController {

    /**
     * Repeated open or close calls emit nothing new, because StateFlow skips equal values.
     */
    private val isOpenStateMutable: MutableStateFlow<Boolean> = MutableStateFlow(false)
    public val isOpenState: StateFlow<Boolean> = isOpenStateMutable.asStateFlow()

    public fun open() {
        isOpenStateMutable.value = true
    }

    public fun close() {
        isOpenStateMutable.value = false
    }
}
