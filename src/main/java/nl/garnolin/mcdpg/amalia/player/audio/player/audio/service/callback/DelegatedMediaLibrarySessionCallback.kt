/*
 * Routes a media library session's callbacks. Connection setup picks the commands each kind of
 * controller may send, and custom commands are mapped to actions that run on the session's player.
 * Browse, search and item-resolving requests are answered through whatever delegate the registry
 * holds at that moment. The delegate is read again on every call, so it can appear or disappear
 * while the session runs. Without one, browse and search requests fail with ERROR_NOT_SUPPORTED,
 * while added items pass through unresolved. Work that needs the delegate runs as coroutines on
 * the IO dispatcher and comes back as Guava futures.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import android.os.Bundle
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.future
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * Session callback of the audio service. Browsing (root, children, search) and the resolving of
 * bare media ids are handed to the host's [AmaliaMediaSessionCallbackDelegate]; custom commands
 * (rewind, forward, speed) go to the [MediaCustomActionHandler].
 */
internal class DelegatedMediaLibrarySessionCallback(
    val progressFetcher: MediaLibrarySessionProgressFetcher,
    private val delegateRegistry: AmaliaMediaSessionCallbackDelegateRegistry,
    ioDispatcher: CoroutineDispatcher,
    private val sessionCustomActionMapper: MediaCustomActionSessionCommandMapper,
    private val customActionHandler: MediaCustomActionHandler,
    private val mediaSessionAvailableCommandProvider: MediaSessionAvailableCommandProvider,
) : MediaLibrarySession.Callback {

    /**
     * Supervisor job: a request whose coroutine throws fails only its own future and leaves the
     * scope usable for later requests.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    /**
     * Returns an already-completed NOT_SUPPORTED result; the type parameter lets this one helper
     * serve the root, children and search signatures alike.
     */
    private fun <T : Any> noDelegate(): ListenableFuture<LibraryResult<T>> =
        Futures.immediateFuture(LibraryResult.ofError<T>(SessionError.ERROR_NOT_SUPPORTED))

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult {
        val builder = MediaSession.ConnectionResult.AcceptedResultBuilder(session)
        // The notification controller gets the default session and library commands plus every
        // custom command, so the custom buttons it shows can be sent, along with its own set of
        // player commands.
        if (session.isMediaNotificationController(controller)) {
            builder.setAvailableSessionCommands(
                MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS.buildUpon()
                    .apply { mediaSessionAvailableCommandProvider.getAllCustomSessionCommands().commands.forEach(::add) }
                    .build()
            )
            builder.setAvailablePlayerCommands(mediaSessionAvailableCommandProvider.getPlayerCommandsForMediaNotification())
        } else if (session.isAutoCompanionController(controller) || session.isAutomotiveController(controller)) {
            // Auto companion and automotive controllers get only the provider's session command
            // set and keep the default player commands.
            builder.setAvailableSessionCommands(mediaSessionAvailableCommandProvider.getSessionCommandsForAndroidAuto())
        }
        // Every controller is accepted; only the command sets differ, and any other controller
        // gets the builder's defaults.
        return builder.build()
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // A command the mapper does not recognise yields null and is refused with
        // ERROR_NOT_SUPPORTED without touching the player.
        val action = sessionCustomActionMapper.fromSessionCommand(customCommand)
            ?: return Futures.immediateFuture(SessionResult(SessionError.ERROR_NOT_SUPPORTED))
        // The action runs synchronously on the calling thread, and success is reported as soon as
        // handle returns.
        customActionHandler.handle(action, session.player)
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> {
        // The library params are not passed on; the delegate sees only the browser.
        val delegate = delegateRegistry.delegate ?: return noDelegate()
        return scope.future { onGetLibraryRoot(delegate, browser) }
    }

    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val delegate = delegateRegistry.delegate ?: return noDelegate()
        // Only parentId reaches the delegate, and page, pageSize and params are not passed on, so
        // the result cannot depend on them.
        return scope.future { onGetChildren(delegate, parentId) }
    }

    override fun onSearch(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<Void>> {
        // Only the presence of a delegate is checked here. It is read again in onGetSearchResult,
        // which fails with NOT_SUPPORTED if the delegate is gone by then. Int.MAX_VALUE stands in
        // as the item count because the real count is known only once the delegate has searched.
        if (delegateRegistry.delegate == null) return noDelegate()
        // The results are fetched when the browser asks for them in onGetSearchResult.
        session.notifySearchResultChanged(browser, query, Int.MAX_VALUE, params)
        return Futures.immediateFuture(LibraryResult.ofVoid())
    }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
        val delegate = delegateRegistry.delegate ?: return noDelegate()
        // Unlike the children call, the params travel with the query; page and pageSize still do
        // not.
        return scope.future { onGetSearchResult(delegate, query, params) }
    }

    /**
     * Items are resolved one at a time in list order, so the result keeps the input's size and
     * order; if one resolution throws, the whole future fails.
     */
    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> =
        scope.future { mediaItems.map { resolveMediaItem(it) }.toMutableList() }

    /**
     * The work goes to a six-argument helper run on the IO scope, which receives this callback
     * instance along with the request values.
     */
    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        scope.future { onSetMediaItems(mediaItems, startPositionMs, this@DelegatedMediaLibrarySessionCallback, mediaSession, controller, startIndex) }

    /**
     * Items that carry only a media id are resolved by the delegate; without a delegate the item is
     * used as it is.
     */
    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem =
        if (mediaItem.localConfiguration != null) mediaItem
        else delegateRegistry.delegate?.resolveMediaItem(mediaItem) ?: mediaItem

    /**
     * Hands the (already resolved) items to the session; a missing start position starts at the
     * default position.
     */
    fun onSetMediaItemsSession(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: List<MediaItem>,
        startIndex: Int,
        startPositionMs: Long?,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        Futures.immediateFuture(
            MediaSession.MediaItemsWithStartPosition(mediaItems, startIndex, startPositionMs ?: C.TIME_UNSET)
        )
}
