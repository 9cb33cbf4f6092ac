/*
 * Turns the repository's recent podcast episodes into car media items, each tagged with click
 * arguments that use the NewEpisodes origin.
 */
package nl.garnolin.mcdpg.amalia.car.ui.controller

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.car.data.model.AmaliaCarListItemClickArguments
import nl.garnolin.mcdpg.amalia.car.data.repository.AmaliaCarRepository
import nl.garnolin.mcdpg.amalia.car.ui.mediaitem.CarMediaItemFactory
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.mapOnSuccess

internal class NewEpisodesController(
    private val carRepository: AmaliaCarRepository,
    private val carMediaItemFactory: CarMediaItemFactory
) {
    suspend fun get(): AmaliaResult<List<MediaItem>> {
        return carRepository.getRecentPodcastEpisodes().mapOnSuccess {
            // Positions are zero-based list indices and maxItems is the full list size, so three
            // episodes give positions 0, 1 and 2, each with maxItems 3.
            it.mapIndexed { index, episode ->
                val origin = AmaliaCarListItemClickArguments.Origin.NewEpisodes
                val clickArguments = AmaliaCarListItemClickArguments(
                    episode.mcId,
                    index,
                    origin,
                    maxItems = it.size
                )
                // No section title is passed here, unlike the featured episodes on the home list.
                carMediaItemFactory.fromEpisode(episode, clickArguments)
            }.toList()
        }
    }
}
