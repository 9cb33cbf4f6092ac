/*
 * Pairs the featured podcast episodes with the podcast shows, forming one car home data set.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import nl.garnolin.mcdpg.amalia.audio.data.network.dto.AmaliaPodcastShow
import nl.garnolin.mcdpg.amalia.podcast.data.model.domain.AmaliaPodcastEpisode

internal data class AmaliaCarHome(
  val featuredPodcastEpisodes: List<AmaliaPodcastEpisode>,
  val podcastShows: List<AmaliaPodcastShow>
)
