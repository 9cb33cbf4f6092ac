/*
 * Models one tile decoded from the network. Only assetId and link are required; other fields fall
 * back to null, false or Unknown when absent. As a KijkComponent, it always reports itself as a
 * Tile.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.model.Image

@Serializable
data class KijkTileResponse(
  val assetId: Long,
  val link: KijkLinkResponse,
  val urn: String? = null,
  val title: String? = null,
  val subTitle: String? = null,
  val description: String? = null,
  val label: String? = null,
  val authLevel: String? = null,
  val listCount: Int? = null,
  val durationMs: Long? = null,
  val live: Boolean = false,
  val image: Image? = null,
  val liveEvent: KijkLiveEventResponse? = null,
  val type: TileType = TileType.Unknown,
) : KijkComponent() {
  /**
   * Fixed to Tile for every instance, whatever value the type field holds.
   */
  override val componentName: ComponentName = ComponentName.Tile

  /**
   * Layout kinds for a tile; the type field uses Unknown when the input omits it.
   */
  enum class TileType {
    Bar, LiveEvent, Poster, Responsive, Square, Unknown
  }
}
