package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.PodcastSingleEmbed

/**
 * Embeds a single podcast.
 *
 * @param mediaId The media id of the podcast.
 * @param modifier Modifier for the outer Composable.
 */
@Composable
public fun MCDPGPodcastSingleEmbed(
    mediaId: String,
    modifier: Modifier = Modifier,
) {
    // Passes both arguments through unchanged, so this public entry point stays separate from the
    // internal component.
    PodcastSingleEmbed(
        mediaId = mediaId,
        modifier = modifier,
    )
}
