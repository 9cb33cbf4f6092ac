/*
 * Holds one fixed sample playlist item that is half played, not premium and stopped, with the
 * premium game icon set as its premium resource.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

import nl.garnolin.mcdpg.amalia.podcast.ui.R

object MockPodcastPlaylistItemData {
    val default: PodcastPlaylistItemData =
        PodcastPlaylistItemData(
            index = 0,
            id = "1",
            title = "Title",
            subtitle = "Subtitle",
            progressFraction = 0.5f,
            isPremium = false,
            lastModified = 0,
            playState = PodcastPlaylistItemData.PlayState.Stopped,
            premiumResId = R.drawable.mcdpg_ic_premium_game,
        )
}
