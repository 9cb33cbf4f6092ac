/*
 * Describes a carousel section read from network JSON, holding its tiles and reporting itself as a
 * Carousel component.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.data.network.response

import kotlinx.serialization.Serializable
import nl.garnolin.mcdpg.amalia.destination.kijk.data.network.deserializer.KijkComponentListSerializer

@Serializable
internal data class KijkCarouselResponse(
    @Serializable(with = KijkComponentListSerializer::class)
    val content: List<KijkTileResponse> = emptyList(),
) : KijkSectionComponent() {
    override val componentName = KijkComponent.ComponentName.Carousel
}
