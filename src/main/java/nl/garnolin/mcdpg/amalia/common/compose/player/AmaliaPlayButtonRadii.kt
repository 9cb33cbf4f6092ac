package nl.garnolin.mcdpg.amalia.common.compose.player

import T.b_2

/**
 * Corner radius per button state. b_2 is used as given.
 */
data class AmaliaPlayButtonRadii(
    val idleState: b_2,
    val replayState: b_2,
    val loadingState: b_2,
    val playingState: b_2,
)
