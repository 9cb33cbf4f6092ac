/*
 * Immutable snapshot of a podcast playlist embed: text, image, error code, playback position,
 * duration, buffer, progress, play button state, shown section and episodes. Only position and
 * duration lack defaults, so every instance must supply them.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

data class PodcastPlaylistEmbedState(
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String? = null,
    val description: String = "",
    val errorCode: Int? = null,
    val bufferFraction: Float = 0F,
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    val section: PodcastPlaylistEmbedSection = PodcastPlaylistEmbedSection.Main,
    val isSeekEnabled: Boolean = false,
    val isDurationVisible: Boolean = false,
    val isPlaylistLoaded: Boolean = false,
    val progress: AmaliaProgress = AmaliaProgress.Unknown,
    val playState: AmaliaPlayButtonState = AmaliaPlayButtonState.Loading,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList()
) {
    /**
     * Recomputed on every read: returns the item with the greatest lastModified, the first one on
     * ties, or null when episodeItems is empty.
     */
    val latestEpisode get() = episodeItems.maxByOrNull(PodcastPlaylistItemData::lastModified)
}
