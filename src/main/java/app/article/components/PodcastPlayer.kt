/*
 * Embeds the media SDK's player for a single episode, inset 10dp on each side. A null id composes
 * nothing, so no empty space is left.
 */
package app.article.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.MCDPGPodcastSingleEmbed

/** A podcast snippet: the media SDK's player for the one episode the snippet names. */
@Composable
fun PodcastPlayer(mcId: String?) {
    mcId?.let { MCDPGPodcastSingleEmbed(mediaId = it, modifier = Modifier.padding(horizontal = 10.dp)) }
}
