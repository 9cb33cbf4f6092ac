/*
 * Builds domain podcast playlists and episodes from DTOs fetched through the podcast API or the
 * audio item repository, converting them with the mapper. Each playlist episode also gets
 * listening state, looked up under a history key derived from its mcId: the last-modified time
 * from filtered media history, plus the saved progress fraction and the completion flag from
 * player history. Successful playlist responses are kept in memory, so repeated calls reuse the
 * DTO but rebuild each episode's state.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.repository

import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaAudioItemResponse
import nl.garnolin.mcdpg.amalia.audio.data.repository.AmaliaAudioItemRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.media.data.playback.usecase.GetMediaHistoryUseCase
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.podcast.data.api.PodcastDataApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylist
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastPlaylistEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastEpisodeQueueDto
import nl.garnolin.mcdpg.amalia.podcast.data.model.network.PodcastPlaylistDto
import nl.garnolin.mcdpg.amalia.podcast.data.usecase.AmaliaFilterPodcastsUseCase
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.applyOnSuccess
import nl.garnolin.mcdpg.amalia.util.kotlin.result.valueOrNull

internal class AmaliaPodcastRepository(
    private val api: PodcastDataApi,
    private val getHistory: GetMediaHistoryUseCase,
    private val filterPodcasts: AmaliaFilterPodcastsUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
    private val audioItemRepository: AmaliaAudioItemRepository,
    private val mapper: AmaliaPodcastMapper,
) {
    /**
     * Keyed by the combined slug built in getPlaylist; nothing here removes entries, so a cached
     * playlist stays for the lifetime of this repository.
     */
    private val cachedPlaylistResult = mutableMapOf<String, AmaliaResult.Success<PodcastPlaylistDto>>()

    /**
     * Returns 0L when history isn't a success, filtering gives null, or no filtered entry has the
     * given key.
     */
    private suspend fun findLastModified(historyKey: String): Long = getHistory().valueOrNull()
        ?.let(filterPodcasts::filterHistory)
        ?.find { it.key == historyKey }
        ?.lastModified
        ?: 0L

    private suspend fun findProgressFraction(sourceKey: String) = playerHistoryRepository
        .getSavedProgressFraction(key = sourceKey)

    private suspend fun isCompleted(sourceKey: String) = playerHistoryRepository
        .hasBeenCompleted(key = sourceKey)

    /**
     * A null from the mapper makes getPlaylist drop that episode through mapNotNull; the three
     * lookups run one after another with the same history key.
     */
    private suspend fun toPlaylistEpisode(episodeResponse: AmaliaAudioItemResponse): AmaliaPodcastPlaylistEpisode? {
        val episode = mapper.mapDtoToPodcastEpisode(episodeResponse) ?: return null
        val historyKey = playerHistoryKeyProvider.getKeyPodcast(episode.mcId)
        val lastModified = findLastModified(historyKey)
        val progressFraction = findProgressFraction(historyKey)
        val completed = isCompleted(historyKey)
        return AmaliaPodcastPlaylistEpisode(
            podcastEpisode = episode,
            lastModified = lastModified,
            playthroughFraction = progressFraction,
            isCompleted = completed,
        )
    }

    suspend fun getMcId(inputId: String): AmaliaResult<String> {
        return audioItemRepository.getMcId(inputId)
    }

    suspend fun getPlaylist(
        showSlug: String,
        playlistSlug: String,
    ): AmaliaResult<AmaliaPodcastPlaylist> {
        // For example, show "abc" and playlist "best" give "abc-best", which serves as both the
        // API argument and the cache key.
        val slug = "$showSlug-$playlistSlug"
        // Only successful playlist responses are cached
        val result = cachedPlaylistResult[slug]
            ?: api.getPlaylist(slug)
                .applyOnSuccess { cachedPlaylistResult[slug] = this }
        // Episodes are enriched after the cache lookup, so cached playlists still carry current
        // progress and completion.
        return when (result) {
            is AmaliaResult.Success -> {
                val dto = result.value
                val episodes = dto.episodes.mapNotNull { toPlaylistEpisode(it) }
                AmaliaResult.Success(mapper.toDomain(dto = dto, episodes = episodes))
            }
            is AmaliaResult.Failure -> result
        }
    }

    /**
     * A successful fetch that the mapper can't convert becomes a SerializationError failure.
     */
    suspend fun getPodcastEpisode(id: String): AmaliaResult<AmaliaPodcastEpisode> =
        when (val result = audioItemRepository.fetchAudioItem(id = id)) {
            is AmaliaResult.Failure -> result
            is AmaliaResult.Success -> mapper.mapDtoToPodcastEpisode(result.value)
                ?.let { AmaliaResult.Success(it) }
                ?: AmaliaResult.Failure(AmaliaNetworkException.SerializationError)
        }

    /**
     * Any API failure becomes null, while an empty list means the fetch succeeded but no episode
     * could be mapped; unmappable entries are skipped.
     */
    suspend fun getPodcastEpisodeQueue(podcastEpisodeId: String): List<AmaliaPodcastEpisode>? = api
        .getPodcastEpisodeQueue(podcastEpisodeId)
        .valueOrNull<PodcastEpisodeQueueDto>()
        ?.podcastEpisodes
        ?.mapNotNull { mapper.mapDtoToPodcastEpisode(it) }
}
