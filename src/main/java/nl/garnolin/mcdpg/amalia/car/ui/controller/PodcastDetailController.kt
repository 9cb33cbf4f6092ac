/*
 * Lists the episodes of one podcast for the car browser: get fetches them by podcastId and maps
 * each one to a media item. Each item's click arguments hold its index, the list size and a
 * PodcastDetail origin that carries the same id.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaCarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class PodcastDetailController(
    private val carRepository: AmaliaCarRepository,
    private val carMediaItemFactory: CarMediaItemFactory
) {
    suspend fun get(podcastId: String): AmaliaResult<List<MediaItem>> {
        return carRepository.getPodcastEpisodes(podcastId)
            .mapOnSuccess { episodes ->
                episodes.mapIndexed { index, episode ->
                    val origin = AmaliaCarListItemClickArguments.Origin.PodcastDetail(podcastSeriesId = podcastId)
                    // Indices start at 0 and maxItems equals episodes.size, so two episodes get
                    // positions 0 and 1, both with maxItems 2; the origin object is built again
                    // for every episode.
                    val clickArguments = AmaliaCarListItemClickArguments(
                        episode.mcId,
                        index,
                        origin,
                        maxItems = episodes.size
                    )
                    carMediaItemFactory.fromEpisode(episode, clickArguments)
                }.toList()
            }
    }
}
