package nl.garnolin.mcdpg.amalia.car.data.usecase

import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaCarRepository
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class SearchLatestEpisodesUsecase(
    private val repository: AmaliaCarRepository,
) {
    /**
     * Finds and returns the ID of the first media item from a list of items.
     *
     * @param itemDatas The list of media item data.
     * @return The ID of the first item in the list, or `null` if the list is empty.
     */
    private fun findFirstMediaId(itemDatas: List<AmaliaPodcastEpisode>): String? {
        // This returns whichever episode the repository listed first, with no sorting here.
        return itemDatas.firstOrNull()?.mcId
    }

    /**
     * Searches for a media item in a list of items that matches a given query.
     *
     * @param itemDatas The list of media item data to search through.
     * @param query The search query string. The search is case-insensitive.
     * @return The ID of a matching item, picked at random, or `null` if no match is found.
     */
    private fun findMediaIdByQuery(
        itemDatas: List<AmaliaPodcastEpisode>,
        query: String,
    ): String? {
        // Shuffling before firstOrNull picks a random match; repeated calls may return different
        // episodes.
        return itemDatas
            .filter { it.title.contains(query, ignoreCase = true) }
            .shuffled()
            .firstOrNull()
            ?.mcId
    }

    /**
     * Searches for a media item in a list of items that matches a given query.
     *
     * @param items The list of [AmaliaPodcastEpisode] to search through.
     * @param query The search query string. The search is case-insensitive.
     * @return The ID of a matching item, or the ID of the first item if the query is blank
     * or nothing matches; `null` if the list is empty.
     */
    private fun findMediaIdFromData(
        items: List<AmaliaPodcastEpisode>,
        query: String,
    ): String? {
        // The copy means the shared list from the repository is only ever read through this local
        // list.
        val itemDatas = ArrayList(items)
        return when {
            // A non-blank query with no title match still returns the first episode, so this
            // returns null only on an empty list.
            query.isBlank() -> findFirstMediaId(itemDatas)
            else -> findMediaIdByQuery(itemDatas, query)
                ?: findFirstMediaId(itemDatas)
        }
    }

    /**
     * Finds a media ID among the recent podcast episodes based on a search query.
     *
     * @param query The search query.
     * @return The media ID of the found episode, or `null` if loading the episodes failed or none are available.
     */
    suspend fun findMediaId(query: String): String? {
        // Failure maps to null, ending the overall search with no result.
        return when (val data = repository.getRecentPodcastEpisodes()) {
            is AmaliaResult.Success -> findMediaIdFromData(data.value, query)
            is AmaliaResult.Failure -> null
        }
    }
}
