package nl.garnolin.mcdpg.amalia.car.data.usecase

internal class AmaliaSearchUsecase(
    private val historyUsecase: AmaliaSearchHistoryUsecase,
    private val latestEpisodesUsecase: SearchLatestEpisodesUsecase,
) {
    /**
     * Finds a media ID based on the query text.
     * Looks in playback history first and falls back to the latest episodes.
     */
    suspend fun findMediaId(query: String): String? {
        // History is asked first; a null here covers both a failed load and no match.
        val searchHistory = historyUsecase.findMediaId(query)
        return if (searchHistory != null) {
            searchHistory
        } else {
            // Reached only when history gave nothing, so a blank query falls back to the first
            // recent episode.
            latestEpisodesUsecase.findMediaId(query)
        }
    }
}
