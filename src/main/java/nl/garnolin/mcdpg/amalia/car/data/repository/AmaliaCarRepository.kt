package nl.garnolin.mcdpg.amalia.car.data.repository

import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarHome
import nl.garnolin.mcdpg.amalia.car.data.network.CarApi
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastMapper
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

/**
 * The [AmaliaCarRepository] provides an easier to use interface to interact with the data from the [carApi] and
 * map it with the [podcastMapper].
 *
 * @property carApi that will fetch our data
 * @property podcastMapper to map our DTO's to domain objects
 */
internal class AmaliaCarRepository(
    private val carApi: CarApi,
    private val podcastMapper: AmaliaPodcastMapper
) {
    /**
     * We get the [AmaliaCarHome] from the [carApi] and map the featured episodes from the dto we get back. These are
     * wrapped in an [AmaliaResult]
     *
     * @return an [AmaliaResult] with [AmaliaCarHome]
     */
    public suspend fun getCarHome(): AmaliaResult<AmaliaCarHome> {
        // Episodes the mapper turns into null are dropped, so the home screen may list fewer
        // featured episodes than the response holds. The shows are passed through unmapped, and a
        // failed request stays a failure.
        return carApi.getHome().mapOnSuccess { carHomeResponseDto ->
            AmaliaCarHome(
                featuredPodcastEpisodes = carHomeResponseDto.featuredPodcastEpisodes.mapNotNull { episode ->
                    podcastMapper.mapDtoToPodcastEpisode(episode)
                },
                podcastShows = carHomeResponseDto.podcastShows
            )
        }
    }

    /**
     * Fetches the list of [AmaliaPodcastEpisode] from the API. The [AmaliaPodcastEpisode] are wrapped in an
     * [AmaliaResult]
     *
     * @param id that we use to find episodes for specific shows
     * @return an [AmaliaResult] with the list of episodes, or an exception
     */
    public suspend fun getPodcastEpisodes(id: String): AmaliaResult<List<AmaliaPodcastEpisode>> {
        // Episodes the mapper cannot map (null result) are left out, so an empty list can mean
        // either no episodes or none mappable, not a failure.
        return carApi.getPodcastEpisodes(id).mapOnSuccess { podcastResponse ->
            podcastResponse.episodes.mapNotNull { episodeDto ->
                podcastMapper.mapDtoToPodcastEpisode(episodeDto)
            }
        }
    }

    /**
     * Gets the recent episodes from the API, and maps them to [AmaliaPodcastEpisode].
     * The [AmaliaPodcastEpisode] are wrapped in an [AmaliaResult]
     *
     * @return an [AmaliaResult] with the list of recent episodes
     */
    public suspend fun getRecentPodcastEpisodes(): AmaliaResult<List<AmaliaPodcastEpisode>> {
        // Same filtering as the show episodes: unmappable recent episodes are silently skipped and
        // order of the rest is kept.
        return carApi.getRecentEpisodes().mapOnSuccess { audioItemListResponse ->
            audioItemListResponse.episodes.mapNotNull { episodeDto ->
                podcastMapper.mapDtoToPodcastEpisode(episodeDto)
            }
        }
    }
}
