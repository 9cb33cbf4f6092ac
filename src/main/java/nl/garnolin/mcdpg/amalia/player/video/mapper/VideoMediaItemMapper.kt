/*
 * Turns an AmaliaVideoPlayable into a Media3 MediaItem by combining its media id, optional ads
 * configuration, metadata and video URL.
 */
package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.player.video.ext.adsConfiguration
import nl.garnolin.mcdpg.amalia.player.video.ext.mediaMetadata
import nl.garnolin.mcdpg.amalia.player.video.ext.videoUrl
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable

internal class VideoMediaItemMapper {

    fun map(playable: AmaliaVideoPlayable): MediaItem {
        // For ad-only content videoUrl is null, so the item gets no content URI; the playable
        // itself travels in the metadata extras.
        return MediaItem.Builder()
            .setMediaId(playable.mediaId.value)
            .setAdsConfiguration(playable.adsConfiguration)
            .setMediaMetadata(playable.mediaMetadata)
            .setUri(playable.videoUrl).build()
    }
}
