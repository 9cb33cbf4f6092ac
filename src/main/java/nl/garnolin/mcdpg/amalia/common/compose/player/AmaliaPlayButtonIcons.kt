/*
 * Holds one Int icon value for each play button action.
 */
package nl.garnolin.mcdpg.amalia.common.compose.player

data class AmaliaPlayButtonIcons(
    val replay: Int,
    val pause: Int,
    val play: Int,
    val stop: Int,
)
