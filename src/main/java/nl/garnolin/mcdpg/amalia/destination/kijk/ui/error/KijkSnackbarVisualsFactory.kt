/*
 * Chooses snackbar visuals for a throwable: not-found exceptions from the Kijk data layer are
 * mapped to a category and passed to the not-found factory, which yields an abort-style snackbar
 * with a go-back label, while any other throwable goes to the shared visuals factory.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisuals
import nl.garnolin.mcdpg.amalia.common.compose.snackbar.AmaliaSnackbarVisualsFactory
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkDataNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkKeywordNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkPageNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkPlaylistNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkProductionNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkSegmentNotFoundException
import nl.garnolin.mcdpg.amalia.destination.kijk.data.exception.AmaliaKijkShowNotFoundException

/**
 * Provides [AmaliaSnackbarVisuals] based on a [Throwable].
 * When the [Throwable] is an [AmaliaKijkDataNotFoundException] it will provide a more specific message.
 * @param visualsFactory an [AmaliaSnackbarVisualsFactory].
 * @param notFoundVisualsFactory a [KijkNotFoundSnackBarVisualsFactory] for notFound cases.
 */
internal class KijkSnackbarVisualsFactory(
  private val visualsFactory: AmaliaSnackbarVisualsFactory,
  private val notFoundVisualsFactory: KijkNotFoundSnackBarVisualsFactory
) {

  /**
   * For example, an AmaliaKijkPlaylistNotFoundException ends up with the playlist-not-found
   * message and the go-back label, while any other throwable is handed to visualsFactory
   * unchanged.
   */
  fun createFrom(e: Throwable): AmaliaSnackbarVisuals =
    when (e) {
      is AmaliaKijkDataNotFoundException ->
        notFoundVisualsFactory.create(toSnackbarType(e))
      else ->
        visualsFactory.createFrom(e)
    }

  /**
   * Segment and keyword failures both map to Tag; the when has no else branch, so a new not-found
   * subtype needs its own case here.
   */
  private fun toSnackbarType(throwable: AmaliaKijkDataNotFoundException) =
    when (throwable) {
      is AmaliaKijkShowNotFoundException -> KijkNotFoundSnackBarType.Show
      is AmaliaKijkPlaylistNotFoundException -> KijkNotFoundSnackBarType.Playlist
      is AmaliaKijkProductionNotFoundException -> KijkNotFoundSnackBarType.Production
      is AmaliaKijkSegmentNotFoundException,
      is AmaliaKijkKeywordNotFoundException,
      -> KijkNotFoundSnackBarType.Tag
      is AmaliaKijkPageNotFoundException -> KijkNotFoundSnackBarType.Misc
    }
}
