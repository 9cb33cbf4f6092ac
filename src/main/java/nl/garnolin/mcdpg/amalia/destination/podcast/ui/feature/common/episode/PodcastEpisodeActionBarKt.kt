package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.runtime.Composable

// Preview content: an action bar showing every kind of episode action with no-op callbacks.
internal val podcastEpisodeActionBarPreviewContent: @Composable () -> Unit = {
    PodcastEpisodeActionBar(
        listOf(
            PodcastEpisodeAction.Button.AddBookmark {},
            PodcastEpisodeAction.Button.RemoveBookmark {},
            PodcastEpisodeAction.Button.Share {},
            PodcastEpisodeAction.Text.OpenSeries {},
            PodcastEpisodeAction.Text.ResetProgress {},
        )
    )
}
