package nl.garnolin.mcdpg.amalia.car.ui.browser

import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import nl.garnolin.mcdpg.amalia.player.core.packagevalidator.MediaBrowserPackageValidator

/**
 * Creates the root node of the Car media library.
 *
 * @property packageValidator Used to validate whether a client package is a known caller.
 */
internal class CarLibraryRootFactory(private val packageValidator: MediaBrowserPackageValidator) {
    /**
     * Creates the root node of the Car media library.
     *
     * @param clientPackageName the package name of the client app that makes this call.
     * @param clientUid the UID of the client app that makes this call.
     * @return The created root node.
     */
    fun createRoot(clientPackageName: String, clientUid: Int): LibraryResult<MediaItem> {
        // Whether the client is a known caller decides both search support and which root the
        // client gets.
        val listAllowed = packageValidator.isKnownCaller(
            packageName = clientPackageName,
            uid = clientUid,
        )

        // These extras go back to the client with the root, so they apply to the whole library.
        val extras = Bundle().apply {
            putBoolean("android.media.browse.SEARCH_SUPPORTED", listAllowed)
            putBoolean(CONTENT_STYLE_SUPPORTED, true)
            // Browsable items are hinted as a grid (2) and playable items as a list (1).
            putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", CONTENT_STYLE_GRID)
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", CONTENT_STYLE_LIST)
        }

        // Unknown callers get an empty root.
        val rootId = when (listAllowed) {
            // Known callers get the full root "/", unknown callers get "/empty"; browsing that id
            // is left to the router.
            true -> "/"
            false -> "/empty"
        }

        val root = MediaItem.Builder()
            .setMediaId("$rootId")
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setFolderType(2)
                    .setIsPlayable(false)
                    .build(),
            )
            .build()

        val libraryParams = MediaLibraryService.LibraryParams.Builder()
            .setExtras(extras)
            .build()

        // The extras travel as library params, not as part of the root item's own metadata.
        return LibraryResult.ofItem(root, libraryParams)
    }

    /**
     * Content style constants used in the root extras.
     */
    companion object {
        /**
         * Content style values: 1 is a list and 2 is a grid.
         */
        private const val CONTENT_STYLE_SUPPORTED: String = "android.media.browse.CONTENT_STYLE_SUPPORTED"
        private const val CONTENT_STYLE_LIST: Int = 1
        private const val CONTENT_STYLE_GRID: Int = 2
    }
}
