/*
 * Shared embed constants: skeleton placeholder count and an opaque dark background color.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

public object PodcastPlaylistEmbedDefaults {

    public const val SKELETON_ITEM_COUNT: Int = 4

    public val backgroundColor: Color = Color(0xFF232426)
}
