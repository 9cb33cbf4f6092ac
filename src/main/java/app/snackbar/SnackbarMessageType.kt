/*
 * Closed set of snackbar events; toSnackbarMessage must handle every one.
 */
package app.snackbar

sealed class SnackbarMessageType {

    /**
     * Groups the add and remove outcomes of bookmark and listen-later actions. Failures live
     * outside it as BookmarkFailed.
     */
    sealed class BookmarkResult : SnackbarMessageType() {
        data object ListenLaterAdded : BookmarkResult()

        data object ListenLaterRemoved : BookmarkResult()

        data object BookmarkAdded : BookmarkResult()

        data object BookmarkRemoved : BookmarkResult()
    }

    data object BookmarkFailed : SnackbarMessageType()

    data object PodcastSeriesFollowed : SnackbarMessageType()

    data object PodcastSeriesUnfollowed : SnackbarMessageType()

    data object PlayerSeriesFavourited : SnackbarMessageType()

    data object PlayerSeriesUnfavourited : SnackbarMessageType()

    data object PushSubscribed : SnackbarMessageType()

    data object PushUnsubscribed : SnackbarMessageType()
}
