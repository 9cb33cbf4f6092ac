/*
 * Holds one shared color constant for skeleton items.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

object PodcastPlaylistEmbedSkeletonItemDefaults {
    val color = Color(0xFF3A3B3D)
}
