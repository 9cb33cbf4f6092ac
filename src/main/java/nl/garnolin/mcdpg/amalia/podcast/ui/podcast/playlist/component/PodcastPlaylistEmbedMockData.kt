package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

internal object PodcastPlaylistEmbedMockData {
    /**
     * Progress 0.5 matches neither duration pair (3000 of 60000 ms is 0.05); the fields are
     * independent and are not derived from one another.
     */
    val state = PodcastPlaylistEmbedState(
        artist = "Title",
        title = "Subtitle",
        progress = 0.5f,
        currentDuration = AmaliaAccessibleDuration(
            durationMs = 3000,
            visual = "0:03",
            accessible = "3 seconds"
        ),
        duration = AmaliaAccessibleDuration(
            durationMs = 60000,
            visual = "1:00",
            accessible = "1 minutes"
        )
    )
}
