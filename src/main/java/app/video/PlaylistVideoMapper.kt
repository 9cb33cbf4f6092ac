/*
 * Converts a network PlaylistVideo into a TeaserItem for the compact teaser list, filling only the
 * fields the playlist shows and leaving the rest null.
 */
package app.video

import com.dallania.module.network.model.PlaylistVideo
import com.zenvafen.core.model.data.Picture
import com.zenvafen.core.model.data.TeaserItem
import kotlin.text.replace

class PlaylistVideoMapper {

    /**
     * Truncates milliseconds to whole seconds, then splits them into minutes and seconds with no
     * padding; for example 610000 ms gives 610 s and "10:10", while null yields an empty string.
     */
    private fun formatDuration(durationMs: Float?) : String {
        durationMs?.toInt()?.let {
            it/1000
        }?.let { seconds ->
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            return "$minutes:$remainingSeconds"
        } ?: return ""
    }


    fun toTeaserItem(videoPlaylistList: PlaylistVideo): TeaserItem {
        return videoPlaylistList.run {
            TeaserItem(id = id,
                title = title,
                introText = description,
                label = "",
                detailUrl = shareUrl?.replace("//productie","/productie"),
                publicationDate = publicationTimestampMs.toString(),
                picture = Picture(
                    url = image?.baseUrl,
                    height = 120,
                    width = 80,
                    caption = image?.alt
                ),
                video = true,
                externalUrl = shareUrl?.replace("//productie","/productie"),
                paidContent = false,
                duration = formatDuration(durationMs),
                additionalText = null,
                style = null,
                liveVideoData = null,
                articleType = null,
                commentsEnabled = null,
                commentCount = null,
                trackingInfo = null,
                trackingEvents = null,
                price = null,
                oldPrice = null,
                validUntil = null,
                localNewsAnalytics = null,
                location = null,
                timeSincePublication = null,
                originalPubDate = null,
            )
        }
    }
}
