package nl.garnolin.mcdpg.amalia.destination.games.tracking.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// Invokes onTrack once when entering the composition.
@Composable
internal fun TrackPage(
    onTrack: () -> Unit
) {
    // A constant key never changes, so recomposition does not relaunch the effect; onTrack runs
    // again only if the composable leaves and re-enters composition.
    LaunchedEffect(key1 = null) {
        onTrack()
    }
}
