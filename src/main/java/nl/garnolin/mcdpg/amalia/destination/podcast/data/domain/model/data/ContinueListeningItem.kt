/*
 * Pairs an in-progress playback history entry with optional fresh episode data, which may be null.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.data

import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode

data class ContinueListeningItem(
    val historyItem: HistoryItemInProgress,
    val freshData: AmaliaPodcastEpisode?,
)
