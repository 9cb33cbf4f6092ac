/*
 * Cycles through a fixed list of playback speeds and wraps from the last option back to the first.
 */
package nl.garnolin.mcdpg.amalia.player.core.playbackspeed

object AmaliaPlaybackSpeedProvider {

    private val options = listOf(
        1f, 1.2f, 1.5f, 1.8f, 2f, 0.5f, 0.8f
    ).map { AmaliaPlayerSpeed(it) }

    // Unknown speeds fall back to the first option
    private fun getSpeedIndex(speed: AmaliaPlayerSpeed) = options.indexOf(speed).takeIf { it != -1 } ?: 0

    fun getNextPlaybackSpeed(currentSpeed: AmaliaPlayerSpeed): AmaliaPlayerSpeed = options.let {
        // From 2f (index 4) the next is 0.5f, and from 0.8f (index 6) it wraps to 1f; an unknown
        // speed counts as index 0, so it yields 1.2f.
        it[(getSpeedIndex(currentSpeed) + 1) % it.size]
    }

}
