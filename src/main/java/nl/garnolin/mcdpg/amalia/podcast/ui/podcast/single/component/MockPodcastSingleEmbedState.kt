/*
 * Provides a fixed sample state for previewing the single embed controls.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.podcast.ui.R

internal object MockPodcastSingleEmbedState {

    /**
     * A position of 600000 over a duration of 1800000 gives the seek bar a progress of one third,
     * and seeking is enabled so the bar accepts drags.
     */
    val default: PodcastSingleEmbedState = PodcastSingleEmbedState(
        position = AmaliaAccessibleDuration(600000L, "0:10", ""),
        duration = AmaliaAccessibleDuration(1800000L, "0:30", ""),
        premiumResId = R.drawable.mcdpg_ic_premium_game,
        title = "Title",
        subtitle = "Subtitle",
        isSeekEnabled = true,
    )
}
