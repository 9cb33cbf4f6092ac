/*
 * Holds a Compose preview lambda whose Row places two PodcastEpisodeActionButton calls in order,
 * each given a painter from the module's drawables, null and an empty lambda.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

// Preview content: two action buttons side by side with no-op click handlers.
internal val podcastEpisodeActionButtonPreviewContent: @Composable () -> Unit = {
    Row {
        // The overflow icon is declared first, so it sits at the start of the row.
        PodcastEpisodeActionButton(
            painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
            null,
            {}
        )
        PodcastEpisodeActionButton(
            painterResource(R.drawable.mcdpg_ic_podcast_bookmark_add),
            null,
            {}
        )
    }
}
