package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Searches for a media ID in the user's playback history based on a query.
 */
internal class AmaliaSearchHistoryUsecase(
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
) {
    /**
     * Finds the media ID of the latest played item.
     * @param podcastHistory List of history entities
     * @return Media ID of latest played item
     */
    private fun findLatestPlayedMediaId(podcastHistory: List<HistoryEntity>): String? {
        // Ties on lastModified resolve to the first such entry in list order; an empty list gives
        // null.
        return podcastHistory.maxByOrNull { it.lastModified }?.mediaId
    }

    /**
     * Finds a media ID matching the query in the history entities, picked at random among the matches.
     * @param podcastHistory List of history entities
     * @param query The query string
     * @return Media ID that matches the query
     */
    private fun findMediaIdByQuery(
        podcastHistory: List<HistoryEntity>,
        query: String,
    ): String? {
        // Random pick means the same query can return a different match on each call, and null
        // when nothing matches.
        return podcastHistory
            .filter { it.title.contains(query, ignoreCase = true) }
            .shuffled()
            .firstOrNull()
            ?.mediaId
    }

    /**
     * Finds the media ID from the history based on the query.
     * If the query is blank, it returns the latest played media ID.
     * @param podcastHistory List of history entities
     * @param query The query string
     * @return Media ID that matches the query
     */
    private fun findMediaIdFromData(
        podcastHistory: List<HistoryEntity>,
        query: String,
    ): String? {
        // Blank covers empty and whitespace-only queries, so those never reach the title filter.
        return if (query.isBlank()) {
            findLatestPlayedMediaId(podcastHistory)
        } else {
            findMediaIdByQuery(podcastHistory, query)
        }
    }

    /**
     * Finds the media ID in the user's playback history based on a query.
     * If the query is blank, it returns the latest played media ID.
     * @param query The query string
     * @return Media ID that matches the query or null if none found
     */
    suspend fun findMediaId(query: String): String? {
        // A failed history load yields null rather than an error, letting the caller fall back to
        // other sources.
        return when (val result = getHistory()) {
            is AmaliaResult.Success -> findMediaIdFromData(
                podcastHistory = result.value
                    .let { filterPodcasts.filterHistory(it) }
                    // Take only a little bit of the latest history
                    .take(MAX_HISTORY_ITEMS),
                query = query,
            )

            is AmaliaResult.Failure -> null
        }
    }

    /**
     * MAX_HISTORY_ITEMS bounds the list searched by query or recency to the first 20 entries after
     * podcast filtering.
     */
    companion object {
        /**
         * With 50 filtered entries, only the first 20 in the order the filter returns are
         * searched.
         */
        private const val MAX_HISTORY_ITEMS = 20
    }
}
