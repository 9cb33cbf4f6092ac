/*
 * Turns a not-found category into snackbar visuals by resolving a message key through the string
 * provider; every category gets the same go-back action label.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.error

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider

internal class KijkNotFoundSnackBarVisualsFactory(private val stringProvider: StringProvider) {

  fun create(type: KijkNotFoundSnackBarType): KijkNotFoundSnackBarVisuals {
    val messageStringKey = when (type) {
      KijkNotFoundSnackBarType.Show -> StringKey.Destination.Kijk.Error.ShowNotFound
      KijkNotFoundSnackBarType.Playlist -> StringKey.Destination.Kijk.Error.PlaylistNotFound
      // Tag and Misc share the generic page-not-found text, while Production reuses the common
      // video-unavailable message.
      KijkNotFoundSnackBarType.Tag,
      KijkNotFoundSnackBarType.Misc,
      -> StringKey.Destination.Kijk.Error.PageNotFound
      KijkNotFoundSnackBarType.Production -> StringKey.Common.Error.VideoNotAvailable
    }

    return KijkNotFoundSnackBarVisuals(
      message = stringProvider.getString(messageStringKey),
      actionLabel = stringProvider.getString(StringKey.Common.Label.GoBack)
    )
  }
}
