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

  /**
   * Origin objects and the data class are encoded by kotlinx.serialization, so renaming them
   * changes the JSON.
   */
  sealed interface Origin {
    object Radio : Origin
    object NewEpisodes : Origin
    object RecentlyPlayed : Origin
    object Home : Origin
    data class PodcastDetail(val podcastSeriesId: String) : Origin
  }

  fun toJsonString(): String {
    return Json.encodeToString(this)
  }

  companion object {
    /**
     * Throws on malformed JSON or missing fields; input should come from toJsonString.
     */
    fun fromJsonString(json: String): AmaliaCarListItemClickArguments {
      return Json.decodeFromString(json)
    }
  }
}
