/*
 * Categories of missing content that pick a not-found snackbar message.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

internal enum class KijkNotFoundSnackBarType {
  Show,
  Playlist,
  Tag,
  Production,
  Misc,
}
