/*
 * Decodes a grid list section whose tiles are read through KijkComponentListSerializer instead of
 * the default list decoder. A missing content key gives an empty list, and componentName is always
 * GridList.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentListSerializer

@Serializable
internal data class KijkGridListResponse(
    @Serializable(with = KijkComponentListSerializer::class)
    val content: List<KijkTileResponse> = emptyList(),
) : KijkSectionComponent() {
    override val componentName: ComponentName = ComponentName.GridList
}
