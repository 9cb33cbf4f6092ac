/*
 * Turns a failure from loading car content into a single non-playable MediaItem that the car UI
 * can show in place of results. create picks one of two private builders by exception type. Both
 * builders use the media id /empty and folder type 0, and they differ only in their strings and
 * alert icon.
 */
package nl.garnolin.mcdpg.amalia.car.ui.mediaitem

import androidx.media3.common.MediaMetadata
import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.AmaliaResourceProvider
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.car.ui.R
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

class ErrorMediaItemFactory(
    private val stringProvider: StringProvider,
    private val resourceHelper: AmaliaResourceProvider
) {

    private fun createGenericErrorItem(): MediaItem {
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(stringProvider.getString(StringKey.Car.Error.Default))
            .setFolderType(0)
            .setSubtitle(stringProvider.getString(StringKey.Common.Error.Generic))
            .setArtworkUri(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_alert))
            .setIsPlayable(false)
        // Both error items share the fixed media id /empty, so they cannot be told apart by id
        // alone.
        return MediaItem.Builder()
            .setMediaId("/empty")
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    private fun createNetworkErrorItem(): MediaItem {
        val metadataBuilder = MediaMetadata.Builder()
            .setTitle(stringProvider.getString(StringKey.Car.Error.Network))
            .setFolderType(0)
            .setSubtitle(stringProvider.getString(StringKey.Common.Error.NetworkLong))
            .setArtworkUri(resourceHelper.getDrawableUri(R.drawable.mcdpg_car_ic_no_network))
            .setIsPlayable(false)

        return MediaItem.Builder()
            .setMediaId("/empty")
            .setMediaMetadata(metadataBuilder.build())
            .build()
    }

    /**
     * Only AmaliaNetworkException.NetworkError gets the no-network item; HTTP errors,
     * serialization errors and any other Throwable all produce the generic error item.
     */
    fun create(e: Throwable): MediaItem {
        when (e) {
            is AmaliaNetworkException -> when (e) {
                AmaliaNetworkException.NetworkError -> return createNetworkErrorItem()
                is AmaliaNetworkException.HttpError -> return createGenericErrorItem()
                AmaliaNetworkException.SerializationError -> return createGenericErrorItem()
            }

            else -> return createGenericErrorItem()
        }
    }
}
