/*
 * Follows the shared player's current owner and exposes the matching tracking session as a state
 * flow. A new session id is made only when the owning playable's id changes. A null owner clears
 * the session, so the same playable returning later gets a new id.
 */
package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.currentowner.AmaliaAudioSharedPlayerOwnerHolder

internal class CurrentAudioSessionProvider(
    internal val sessionIdProvider: AudioPlayerSessionIdProvider,
    private val audioSharedPlayerOwnerHolder: AmaliaAudioSharedPlayerOwnerHolder,
    private val mainDispatcher: CoroutineDispatcher,
) {
    private val coroutineScope = CoroutineScope(mainDispatcher)

    internal val currentSessionMutable = MutableStateFlow<AudioTrackingSession?>(null)
    val currentSessionMutableFlow = currentSessionMutable.asStateFlow()

    init {
        coroutineScope.launch {
            audioSharedPlayerOwnerHolder.currentOwnerFlow.collect { playable ->
                when (playable) {
                    null -> {
                        currentSessionMutable.value = null
                    }

                    else -> {
                        // A matching playableId keeps the existing session and its stored playable
                        // object unchanged.
                        when (currentSessionMutable.value?.playable?.playableId) {
                            playable.playableId -> Unit
                            else -> {
                                currentSessionMutable.value =
                                    AudioTrackingSession(playable, sessionIdProvider.new())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Snapshot of the flow's latest value for callers outside coroutines.
     */
    val currentSession: AudioTrackingSession?
        get() = currentSessionMutableFlow.value

}
