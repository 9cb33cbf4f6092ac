package nl.garnolin.mcdpg.amalia.car.ui.browser

import androidx.media3.common.MediaItem
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaSession
import com.google.common.collect.ImmutableList
import nl.garnolin.mcdpg.amalia.car.ui.player.AmaliaCarPlaybackPreparer
import nl.garnolin.mcdpg.amalia.car.ui.router.CarRouter
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback.AmaliaMediaSessionCallbackDelegate
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * [AmaliaMediaSessionCallbackDelegate] implementation that handles calls from Android Auto.
 *
 * @property carRouter Used to link app content to various structured lists of media content.
 * @property carLibraryRootFactory Used to create the media library root node.
 * @property preparer Used to handle certain requests.
 */
internal class CarMediaSessionCallbackDelegate(
    private val carRouter: CarRouter,
    private val carLibraryRootFactory: CarLibraryRootFactory,
    private val preparer: AmaliaCarPlaybackPreparer,
) : AmaliaMediaSessionCallbackDelegate {
    /**
     * The root is built from the caller's package name and UID, so it can differ between clients.
     */
    override suspend fun getLibraryRoot(browser: MediaSession.ControllerInfo): LibraryResult<MediaItem> {
        val root = carLibraryRootFactory.createRoot(browser.packageName, browser.uid)
        return root
    }

    override suspend fun getChildren(parentId: String): LibraryResult<ImmutableList<MediaItem>> {
        // Every parent id, including "/" and "/empty", is resolved by the router.
        val children = carRouter.route(parentId)
        return LibraryResult.ofItemList(children, null)
    }

    /**
     * A search yields at most one item; when it fails the result is an empty list, never null.
     */
    override suspend fun getItemsFromQuery(query: String): List<MediaItem> {
        val items = preparer.onPrepareFromSearch(query)

        if (items == null) {
            log("Failed to get items for query: $query")
            return emptyList()
        }

        return listOf(items)
    }

    override suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem {
        // A non-null search query wins over the media id, even if the item also carries an id. An
        // item that cannot be prepared is handed back unchanged.
        val query = mediaItem.requestMetadata.searchQuery

        // A search query takes priority; without one the media id is used.
        if (query == null) {
            val mediaId: String = mediaItem.mediaId
            val extra = mediaItem.requestMetadata.extras

            // Request extras are passed through unchanged with the id.
            return preparer.onPrepareFromMediaId(mediaId, extra) ?: mediaItem
        } else {
            return preparer.onPrepareFromSearch(query) ?: mediaItem
        }
    }
}
