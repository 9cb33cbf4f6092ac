/*
 * Wraps the show and playlist slugs into one PodcastPlaylistSlug and passes it, with the modifier,
 * to PodcastPlaylistEmbed.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.PodcastPlaylistEmbed
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistSlug

@Composable
fun MCDPGPodcastPlaylistEmbed(
    showSlug: String,
    playlistSlug: String,
    modifier: Modifier = Modifier
) {
    // Both slugs are plain Strings passed by position, so a swapped order would still compile.
    PodcastPlaylistEmbed(PodcastPlaylistSlug(showSlug, playlistSlug), modifier)
}
