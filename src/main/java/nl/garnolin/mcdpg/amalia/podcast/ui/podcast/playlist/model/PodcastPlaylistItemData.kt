/*
 * Carries the display values for one playlist row, including a progress fraction and one of four
 * fixed play states.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

data class PodcastPlaylistItemData(
    val index: Int,
    val id: String,
    val title: String,
    val subtitle: String,
    val progressFraction: Float,
    val isPremium: Boolean,
    val lastModified: Long,
    val playState: PlayState,
    val premiumResId: Int,
) {
    enum class PlayState {
        Loading,
        Paused,
        Playing,
        Stopped,
    }
}
