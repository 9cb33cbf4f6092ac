package nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.mapper.AmaliaPlayerHistoryKeyProvider
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository

/**
 * Use case for resetting the playback progress of a specific podcast episode.
 *
 * @property playerHistoryRepository Repository for managing playback history data
 * @property playerHistoryKeyProvider Provider for generating history keys based on episode identifiers
 */
class AmaliaPodcastDestinationResetEpisodeProgressUseCase(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val playerHistoryKeyProvider: AmaliaPlayerHistoryKeyProvider,
) {
    /**
     * Resets the playback progress for the specified episode.
     *
     * @param episodeId The identifier of the podcast episode
     */
    suspend operator fun invoke(episodeId: String) {
        // Progress is stored under a podcast-specific key, so the raw episode id must be mapped
        // first; passing it straight to the repository would address a different entry.
        val podcastKey = playerHistoryKeyProvider.getKeyPodcast(episodeId)
        // Only the progress for this key is reset; the episode's other history data is left to the
        // repository.
        playerHistoryRepository.resetProgress(podcastKey)
    }
}
