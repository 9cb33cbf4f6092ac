/*
 * Holds the playlist teasers for the screen, empty until loaded.
 */
package app.video

import com.zenvafen.core.model.data.TeaserItem

data class VideoPlayListState(
    val videoPlayListVideos: List<TeaserItem> = emptyList()
)
