/*
 * Maps an error to snackbar visuals. The podcast detail not-found exception gets its own go-back
 * visuals, and every other throwable goes to the shared AmaliaSnackbarVisualsFactory.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.detail.AmaliaPodcastDestinationDetailPageNotFoundException

/**
 * Creates [AmaliaSnackbarVisuals] from any [Throwable].
 */
internal class SnackbarVisualsFactory(
    private val visualsFactory: AmaliaSnackbarVisualsFactory,
    private val stringProvider: StringProvider
) {
    /**
     * Builds a new NotFoundSnackbarVisuals on each matching call, so its strings come from the
     * provider at that moment.
     */
    fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
        when (e) {
            is AmaliaPodcastDestinationDetailPageNotFoundException -> NotFoundSnackbarVisuals(stringProvider)
            else -> visualsFactory.createFrom(e)
        }
}
