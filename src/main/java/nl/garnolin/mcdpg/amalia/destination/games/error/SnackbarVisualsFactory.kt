/*
 * Hands each Throwable unchanged to an injected AmaliaSnackbarVisualsFactory.
 * ErrorSnackbarLauncher fetches this wrapper from Koin.
 */
package nl.garnolin.mcdpg.amalia.destination.games.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory

internal class SnackbarVisualsFactory(private val visualsFactory: AmaliaSnackbarVisualsFactory) {
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals = visualsFactory.createFrom(e)
}
