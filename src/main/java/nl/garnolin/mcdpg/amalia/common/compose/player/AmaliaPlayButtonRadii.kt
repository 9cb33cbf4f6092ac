package nl.garnolin.mcdpg.amalia.common.compose.player

import androidx.compose.foundation.shape.CornerSize

/**
 * Corner radius per button state. CornerSize is used as given.
 */
data class AmaliaPlayButtonRadii(
    val idleState: CornerSize,
    val replayState: CornerSize,
    val loadingState: CornerSize,
    val playingState: CornerSize,
)
