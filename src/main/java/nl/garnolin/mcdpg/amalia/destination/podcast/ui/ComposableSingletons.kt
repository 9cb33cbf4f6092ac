package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.runtime.Composable

import androidx.compose.material3.SnackbarData

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Snackbar content used by the podcast destination root.
 */
internal val snackbarLambda:
    @Composable
    (SnackbarData) -> Unit =
{
        data ->
            AmaliaSnackbar(data)
    }
