/*
 * Holds fixed Compose dp sizes for item spacing, horizontal padding, section spacing and three
 * item widths.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home

import androidx.compose.ui.unit.dp

object PodcastHomeDefaults {
    val itemSpacing = 10.dp
    val horizontalPadding = 10.dp
    val sectionSpacing = 28.dp
    val albumWidth = 144.dp
    val episodeWidth = 298.dp
    val highlightWidth = 144.dp
}
