/*
 * Holds fixed colors: opaque dark grey background, translucent black behind images.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.ui.graphics.Color

object PodcastSingleEmbedDefaults {

    val backgroundColor = Color(0xFF333333)

    val imageBackgroundColor = Color(0x20000000)
}
