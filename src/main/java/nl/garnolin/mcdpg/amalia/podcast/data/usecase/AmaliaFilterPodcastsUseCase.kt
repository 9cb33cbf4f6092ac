/*
 * Keeps only the history and in-progress entries whose sourceType exactly equals "podcast",
 * preserving their order; an empty input list gives an empty result.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.model.HistoryItemInProgress

internal class AmaliaFilterPodcastsUseCase() {

    fun filterHistory(items: List<HistoryEntity>): List<HistoryEntity> =
        items.filter { it.sourceType == TYPE }

    fun filterInProgress(items: List<HistoryItemInProgress>): List<HistoryItemInProgress> =
        items.filter { it.sourceType == TYPE }

    companion object {
        /**
         * The match is case-sensitive, so "Podcast" is dropped.
         */
        private const val TYPE = "podcast"
    }
}
