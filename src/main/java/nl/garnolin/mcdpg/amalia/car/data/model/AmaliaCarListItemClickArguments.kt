/*
 * Holds an episode click's id, position, origin list and item limit. It round-trips through a JSON
 * string with the default Json instance, so it can be passed as plain text and rebuilt with
 * fromJsonString.
 */
package nl.garnolin.mcdpg.amalia.car.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
internal data class AmaliaCarListItemClickArguments(
  val episodeId: String,
  val position: Int,
  val origin: Origin,
  val maxItems: Int
) {

  @Serializable
  sealed interface Origin {
    @Serializable
    object Radio : Origin
    @Serializable
    object NewEpisodes : Origin
    @Serializable
    object RecentlyPlayed : Origin
    @Serializable
    object Home : Origin
    /**
     * This is the only origin that carries data. Its series id is encoded and decoded along with
     * the origin type.
     */
    @Serializable
    data class PodcastDetail(val podcastSeriesId: String) : Origin
  }

  fun toJsonString(): String {
    return Json.encodeToString(this)
  }

  companion object {
    fun fromJsonString(json: String): AmaliaCarListItemClickArguments {
      return Json.decodeFromString(json)
    }
  }
}
