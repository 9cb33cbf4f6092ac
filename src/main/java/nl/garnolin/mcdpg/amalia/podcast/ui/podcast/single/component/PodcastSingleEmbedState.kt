/*
 * Immutable UI state for a single podcast embed: playback progress, buffering, display texts and
 * flags.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.annotation.StringRes
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

data class PodcastSingleEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    @StringRes val premiumResId: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val seriesName: String? = null,
    val bufferFraction: Float = 0F,
    val isPremium: Boolean = false,
    val isFinished: Boolean = false,
    val isPlaying: Boolean = false,
    val isBookmarked: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val isBookmarkEnabled: Boolean = false,
    val playState: PlayState = PlayState.Idle,
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy. A copy
     * always starts with false, and only code inside the class can change it.
     */
    var isLive: Boolean = false
        private set
    sealed interface PlayState {
        object Idle : PlayState
        object Loading : PlayState
        object Playing : PlayState
    }
}
