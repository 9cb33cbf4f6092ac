/*
 * Builds the home list for the car media browser: get loads the car home data from the repository
 * and, when that succeeds, joins the factory's new-episodes items, one item per featured episode
 * and one item per podcast show, in that order. Episodes and shows each go through their own
 * toMediaItem overload, which adds the matching section header from the string provider.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaPodcastShow
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaCarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class HomeController(
    private val stringProvider: StringProvider,
    private val carRepository: AmaliaCarRepository,
    private val carMediaItemFactory: CarMediaItemFactory
) {
    /**
     * Every featured episode gets the same click arguments, position 1 with maxItems 1, however
     * many featured episodes there are, and the Featured header string is fetched again for each
     * one.
     */
    private suspend fun toMediaItem(episode: AmaliaPodcastEpisode): MediaItem {
        val origin = AmaliaCarListItemClickArguments.Origin.Home
        val clickArguments = AmaliaCarListItemClickArguments(
            episodeId = episode.mcId,
            position = 1,
            origin = origin,
            maxItems = 1
        )
        val sectionTitle = stringProvider.getString(StringKey.Car.Header.Featured)

        return carMediaItemFactory.fromEpisode(episode, clickArguments, sectionTitle)
    }

    suspend fun get(): AmaliaResult<List<MediaItem>> {
        return carRepository.getCarHome()
            .mapOnSuccess { home ->
                emptyList<MediaItem>() +
                    carMediaItemFactory.createNewEpisodes() +
                    home.featuredPodcastEpisodes.map { toMediaItem(it) } +
                    home.podcastShows.map { toMediaItem(it) }
            }
    }

    /**
     * Unlike the episode overload this one does not suspend, and the Podcasts header is looked up
     * once per show.
     */
    private fun toMediaItem(show: AmaliaPodcastShow): MediaItem {
        val podcastSectionTitle = stringProvider.getString(StringKey.Car.Header.Podcasts)
        return carMediaItemFactory.fromShow(show, header = podcastSectionTitle)
    }
}
