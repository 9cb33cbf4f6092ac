/*
 * Shows the podcast playlist embed at a fixed height inside a Row that merges it into one
 * accessibility element. title is passed as showSlug and description as playlistSlug, and each
 * becomes an empty string when null.
 */
package playlist

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.MCDPGPodcastPlaylistEmbed

@Composable
internal fun PodcastPlaylistEmbed(
    title: String?,
    description: String?,
) {
    val contentDescription = stringResource(com.pritefen.R.string.amalia_atomic_podcast_playlist_embed_content_description)

    // mergeDescendants makes screen readers announce the whole embed once, using this localized
    // label.
    Row(
        modifier =
            Modifier.semantics(mergeDescendants = true) {
                this.contentDescription = contentDescription
            },
    ) {
        MCDPGPodcastPlaylistEmbed(
            showSlug = title ?: "",
            playlistSlug = description ?: "",
            modifier = Modifier.height(400.dp).padding(horizontal = 10.dp),
        )
    }
}
