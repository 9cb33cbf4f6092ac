/*
 * Holds the translucent black used as the header's image background color.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.ui.graphics.Color

internal object PodcastPlaylistEmbedHeaderDefaults {

    val imageBackgroundColor: Color = Color(0x20000000) // 12.5% black
}
