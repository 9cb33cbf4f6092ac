/*
 * Maps in two steps: platform messages become SnackbarMessageType, and each type becomes a
 * SnackbarMessage holding its text resource and optional deeplink. The listen-later types pick
 * their wording from a remote-config flag that is read at mapping time. Only bookmark added,
 * listen-later added and player series favourited carry a deeplink. Removals, follows, push
 * changes and failures carry none, so their snackbar action does nothing.
 */
package app.snackbar

import androidx.annotation.StringRes
import app.remoteconfig.RemoteConfigStore
import nl.garnolin.mcdpg.amalia.messaging.message.MCDPGPlatformMessage

/**
 * Feature key and parameter name passed together to RemoteConfigStore.getBoolean.
 */
private const val FEATURE_LISTEN_LATER = "FEATURE_LISTEN_LATER"
private const val REMOTE_CONFIG_PARAMETER_KEY_ENABLED = "enabled"

/**
 * Prefixes a fixed scheme and host onto the path, so every path given here must start with a
 * slash.
 */
private fun String.toAbsoluteUrl(): String = "https://www.news.example$this"

/**
 * The when has no else branch, so it must cover every subtype of the sealed class. Adding a new
 * type fails to compile until it is mapped here.
 */
fun SnackbarMessageType.toSnackbarMessage(): SnackbarMessage {
    return when (this) {
        is SnackbarMessageType.BookmarkResult.BookmarkAdded -> SnackbarMessage(
            stringRes = R.string.popup_favorI,
            deeplink = "/detail/luister-later".toAbsoluteUrl(),
        )

        SnackbarMessageType.BookmarkResult.BookmarkRemoved -> SnackbarMessage(
            stringRes = R.string.popup_favorI_remove,
        )

        is SnackbarMessageType.BookmarkResult.ListenLaterAdded -> SnackbarMessage(
            stringRes = listenLaterAddStringRes(),
            deeplink = "/detail/lees-later".toAbsoluteUrl(),
        )

        is SnackbarMessageType.BookmarkResult.ListenLaterRemoved -> SnackbarMessage(
            stringRes = listenLaterRemoveStringRes(),
        )

        SnackbarMessageType.PlayerSeriesFavourited -> SnackbarMessage(
            stringRes = R.string.popup_favorPlayer,
            deeplink = "/podcasts/favoriteseries".toAbsoluteUrl(),
        )

        SnackbarMessageType.PlayerSeriesUnfavourited -> SnackbarMessage(
            stringRes = R.string.popup_favorRemovePlayer,
        )

        SnackbarMessageType.PodcastSeriesFollowed -> SnackbarMessage(
            stringRes = R.string.popup_followPodcast,
        )

        SnackbarMessageType.PodcastSeriesUnfollowed -> SnackbarMessage(
            stringRes = R.string.popup_unfollowPodcast,
        )

        SnackbarMessageType.PushSubscribed -> SnackbarMessage(
            stringRes = R.string.popup_notifications,
        )

        SnackbarMessageType.PushUnsubscribed -> SnackbarMessage(
            stringRes = R.string.popup_notificationsRemove,
        )

        SnackbarMessageType.BookmarkFailed -> SnackbarMessage(
            stringRes = R.string.popup_bookmarkError,
        )
    }
}

/**
 * All three bookmark failures collapse into one BookmarkFailed message. ListenLaterAdded and
 * ListenLaterRemoved are never produced by this mapping.
 */
fun MCDPGPlatformMessage.toSnackbarMessageType(): SnackbarMessageType {
    return when (this) {
        is MCDPGPlatformMessage.PodcastBookmark.AddFailure,
        is MCDPGPlatformMessage.PodcastBookmark.LoadFailure,
        is MCDPGPlatformMessage.PodcastBookmark.RemoveFailure,
            -> SnackbarMessageType.BookmarkFailed

        is MCDPGPlatformMessage.Favourite.FullscreenAudioPlayerSeries.Added -> SnackbarMessageType.PlayerSeriesFavourited
        is MCDPGPlatformMessage.Favourite.FullscreenAudioPlayerSeries.Removed -> SnackbarMessageType.PlayerSeriesUnfavourited
        is MCDPGPlatformMessage.Favourite.PodcastDestinationSeries.Added -> SnackbarMessageType.PodcastSeriesFollowed
        is MCDPGPlatformMessage.Favourite.PodcastDestinationSeries.Removed -> SnackbarMessageType.PodcastSeriesUnfollowed

        is MCDPGPlatformMessage.PodcastBookmark.AddSuccess -> SnackbarMessageType.BookmarkResult.BookmarkAdded

        is MCDPGPlatformMessage.PodcastBookmark.RemoveSuccess -> SnackbarMessageType.BookmarkResult.BookmarkRemoved

        is MCDPGPlatformMessage.PushSubscription.Series.Added -> SnackbarMessageType.PushSubscribed

        is MCDPGPlatformMessage.PushSubscription.Series.Removed -> SnackbarMessageType.PushUnsubscribed
    }
}

/**
 * A true flag selects the listen-later wording, and a false one falls back to the favourite
 * wording.
 */
@StringRes
private fun listenLaterAddStringRes(): Int = if (isListenLaterEnabled()) {
    R.string.popup_listenLaterAdded
} else {
    R.string.popup_favorListen
}

@StringRes
private fun listenLaterRemoveStringRes(): Int = if (isListenLaterEnabled()) {
    R.string.popup_listenLaterRemoved
} else {
    R.string.popup_favorListen_remove
}

/**
 * The flag is read on every call, so a changed config value applies to the next message without a
 * restart.
 */
private fun isListenLaterEnabled(): Boolean =
    RemoteConfigStore.getBoolean(FEATURE_LISTEN_LATER, REMOTE_CONFIG_PARAMETER_KEY_ENABLED)
