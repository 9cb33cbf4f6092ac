/*
 * Immutable snapshot of what the miniplayer shows. speed is preformatted text, and isSpeedActive
 * marks a rate other than 1.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress

public data class MiniplayerViewState(
    val image: String,
    val title: String,
    val progress: MiniplayerProgress,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val speed: String,
    val isSpeedActive: Boolean,
)
