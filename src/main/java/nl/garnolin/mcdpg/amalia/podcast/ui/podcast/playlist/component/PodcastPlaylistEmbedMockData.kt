package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

internal object PodcastPlaylistEmbedMockData {
    /**
     * Progress at half of 60000 ms matches neither duration pair (3000 of 60000 ms is 0.05); the
     * fields are independent and are not derived from one another.
     */
    val state = PodcastPlaylistEmbedState(
        title = "Title",
        subtitle = "Subtitle",
        progress = AmaliaProgress.Finite(position = 30000, duration = 60000, bufferedFraction = 0.5f),
        position = AmaliaAccessibleDuration(
            millis = 3000,
            formattedText = "0:03",
            contentDescription = "3 seconds"
        ),
        duration = AmaliaAccessibleDuration(
            millis = 60000,
            formattedText = "1:00",
            contentDescription = "1 minutes"
        )
    )
}
