/*
 * Holds a preview lambda that renders the continue-listening carousel with mock section data
 * inside a LazyColumn, with no-op action handling.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.continuelistening

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData

internal val continueListeningPreviewContent: @Composable () -> Unit =
    {
        LazyColumn {
            // Called inside the LazyColumn's list builder rather than as a composable child, so it
            // adds its content as list items.
            PodcastContinueListeningCarousel(
                section = PodcastHomeMockData.continueListening,
                sectionIndex = 1,
                contentPadding = 10.dp,
                spacingBetween = 10.dp,
                horizontalSnapBehaviour = true,
                onAction = {}
            )
        }
    }
