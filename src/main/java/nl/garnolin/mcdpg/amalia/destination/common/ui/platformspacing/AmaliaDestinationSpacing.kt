/*
 * Holds the bottom spacing a destination reserves, zero by default.
 */
package nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing

data class AmaliaDestinationSpacing(
    val bottom: Int = 0,
)
