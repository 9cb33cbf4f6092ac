/*
 * Defines the two playback states, Playing and Paused, held by the Ready state.
 */
package nl.garnolin.mcdpg.amalia.audio.article.ui.model

enum class MCDPGElveNiaPlaybackState {
    Playing,
    Paused
}
