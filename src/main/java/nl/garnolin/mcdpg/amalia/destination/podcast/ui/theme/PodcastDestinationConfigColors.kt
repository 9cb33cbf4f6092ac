/*
 * Pairs the primary and secondary colors configured for a destination.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme

import androidx.compose.ui.graphics.Color

internal data class PodcastDestinationConfigColors(
    val primary: Color,
    val secondary: Color,
)
