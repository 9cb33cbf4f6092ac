package nl.garnolin.mcdpg.amalia.destination.podcast.ui

import androidx.compose.runtime.Composable

import j0.N0_2

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbar

/**
 * Snackbar content used by the podcast destination root.
 */
internal val snackbarLambda:
    @Composable
    (N0_2) -> Unit =
{
        data ->
            AmaliaSnackbar(data)
    }
